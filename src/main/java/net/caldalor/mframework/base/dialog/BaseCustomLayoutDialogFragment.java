/*
 * Dialog base that swaps its default view for a layout whose resource id is read from the
 * arguments under CUSTOM_LAYOUT_RESOURCE_ID_KEY, then sets the window to resize for the soft
 * keyboard. Integer.MIN_VALUE acts as the "absent" marker for ints read from arguments, so an id
 * equal to it is treated as no layout. A subclass can return true from closesWhenRecreated to
 * dismiss itself in onCreate when restored from saved state. The preparingToShow flag is only
 * stored here for callers to set and read.
 */
package net.caldalor.mframework.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseCustomLayoutDialogFragment extends BaseListenerDialogFragment {
    public static final String CUSTOM_LAYOUT_RESOURCE_ID_KEY = "CustomLayoutResourceId";

    private boolean preparingToShow;

    /**
     * Carries a layout resource id for a subclass-defined create() that builds the dialog.
     */
    public abstract static class DialogFactory {
        public int layoutResourceId;

        public DialogFactory(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public abstract BaseCustomLayoutDialogFragment create();
    }

    /**
     * Returns Integer.MIN_VALUE when the arguments are missing, empty or lack the key; a key
     * mapped to 5 gives 5.
     */
    public int getIntFromArguments(String key) {
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().containsKey(key)) {
            return getArguments().getInt(key, Integer.MIN_VALUE);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Same checks as the int reader, with null standing for absent.
     */
    public String getStringFromArguments(String key) {
        if (getArguments() != null && !getArguments().isEmpty() && getArguments().containsKey(key)) {
            return getArguments().getString(key, null);
        } else {
            return null;
        }
    }

    /**
     * Whether the dialog closes when the system recreates it: one that keeps its rows or listener
     * in plain fields has lost them then. False here.
     */
    public boolean closesWhenRecreated() {
        return false;
    }

    public boolean isPreparingToShow() {
        return preparingToShow;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only on recreation, so a first creation never dismisses
        // here.
        if (savedInstanceState != null && closesWhenRecreated()) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() == null || getArguments().isEmpty() || !getArguments().containsKey(CUSTOM_LAYOUT_RESOURCE_ID_KEY)) {
            // no custom layout requested, keep the default view
        } else {
            final int customLayoutResourceId = getArguments().getInt(CUSTOM_LAYOUT_RESOURCE_ID_KEY, Integer.MIN_VALUE);

            if (customLayoutResourceId == Integer.MIN_VALUE) {
                // invalid layout id, keep the default view
            } else {
                view = inflater.inflate(customLayoutResourceId, container);
            }
        }

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }

    public void setPreparingToShow(boolean preparingToShow) {
        this.preparingToShow = preparingToShow;
    }
}
