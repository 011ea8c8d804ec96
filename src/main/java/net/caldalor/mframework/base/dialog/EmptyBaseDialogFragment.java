/*
 * Dialog fragment base offering a typed lookup of the host activity.
 */
package net.caldalor.mframework.base.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class EmptyBaseDialogFragment extends DialogFragment {

    /**
     * Returns null when the dialog is detached or the host is another class, instead of failing on
     * the cast.
     */
    public <T extends FragmentActivity> T getActivityAs(Class<T> activityClass) {
        if (activityClass.isInstance(getActivity())) {
            return activityClass.cast(getActivity());
        }
        return null;
    }
}
