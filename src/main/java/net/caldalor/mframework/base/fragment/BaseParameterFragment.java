/*
 * Holds the fragment's parameter object and calls parametersChanged once after it changes.
 * setParameters compares the old and new values and records whether they differ. triggerListener
 * fires the callback and clears the flag. onActivityCreated runs it, so parameters set before then
 * are delivered at that point.
 */
package net.caldalor.mframework.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;

import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;

public abstract class BaseParameterFragment extends BaseCacheFragment {
    public static final String FORCE_PARAMETER_CHANGE_KEY = "ForceParameterChange";

    private Object parameters;
    private boolean shouldTriggerListener;

    /**
     * Strips the force-change key from an ItemMap before storing it; this runs after the
     * comparison, so the key still makes toString differ that time.
     */
    private void processNewParameters(Object newParameters) {
        if (newParameters instanceof ItemMap) {
            ((ItemMap) newParameters).remove(FORCE_PARAMETER_CHANGE_KEY);
        }
    }

    public String getApiName(String apiName) {
        return PrinerelDataUtils.getStringOr("ApiName", getParameters(), apiName);
    }

    public Object getParameters() {
        return parameters;
    }

    /**
     * Falls back to the default when the parameters hold no Placement string or name no constant
     * of enumClass; an invalid default itself throws IllegalArgumentException.
     */
    public <E extends Enum<E>> Enum<E> getPlacement(Class<E> enumClass, String defaultPlacementStr) {
        Enum newPlacement = Enum.valueOf(enumClass, defaultPlacementStr);
        final String parametersPlacementStr = PrinerelDataUtils.getString("Placement", getParameters());

        if (parametersPlacementStr == null || parametersPlacementStr.isEmpty()) {
            // no placement in parameters, keep the default
        } else {
            try {
                newPlacement = Enum.valueOf(enumClass, parametersPlacementStr);
            } catch (IllegalArgumentException ignored) {
                // unknown placement name, keep the default
            }
        }

        return newPlacement;
    }

    public boolean isParametersEqual(Object newParameters) {
        // Null counts as equal only to null; null on one side and non-null on the other counts as
        // a change.
        if (parameters == null || newParameters == null) {
            return parameters == newParameters;
        }

        // A true ForceFetchFragmentData flag always counts as a change, even for identical
        // parameters.
        if (PrinerelDataUtils.getBoolean("ForceFetchFragmentData", newParameters)) {
            return false;
        }

        return Objects.equals(parameters.toString(), newParameters.toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        triggerListener();
    }

    public void parametersChanged(Object parameters) {

    }

    public void setParameters(Object newParameters) {
        shouldTriggerListener = !isParametersEqual(newParameters);

        processNewParameters(newParameters);

        this.parameters = newParameters;
    }

    public void triggerListener() {
        if (shouldTriggerListener) {
            shouldTriggerListener = false;

            parametersChanged(parameters);
        }
    }

}
