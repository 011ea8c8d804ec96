/*
 * Keeps an arbitrary parameters object and calls parametersChanged once after a changed value
 * arrives. setParameters only records whether the value differs from the old one, and
 * onActivityCreated delivers the change after the listener base's setup.
 */
package net.caldalor.maksapp.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Objects;

public abstract class BaseParameterFragment extends BaseCacheFragment {

    private boolean shouldTriggerListener;
    private Object parameters;

    /**
     * Null equals only null; otherwise values compare by toString, so Integer 5 and "5" count as
     * equal.
     */
    public static boolean isParametersEqual(Object o1, Object o2) {
        if (o1 == null || o2 == null) return o1 == o2;
        return Objects.equals(o1.toString(), o2.toString());
    }

    public boolean isParametersEqual(Object compareParameters) {
        if (parameters == null || compareParameters == null) return parameters == compareParameters;
        return Objects.equals(parameters.toString(), compareParameters.toString());
    }

    public Object getParameters() {
        return parameters;
    }

    public void setParameters(Object parameters) {
        // The comparison must come before the assignment because it reads the old value.
        shouldTriggerListener = !isParametersEqual(parameters);
        this.parameters = parameters;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        triggerListener();
    }

    public void triggerListener() {
        if (shouldTriggerListener) {
            // Clearing the flag first makes repeat calls do nothing until setParameters sees
            // another change.
            shouldTriggerListener = false;
            parametersChanged(parameters);
        }
    }

    public void parametersChanged(Object parameters) {
        // Optional hook for subclasses.
    }
}
