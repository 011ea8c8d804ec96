/*
 * Fragment base offering a typed lookup of the host activity.
 */
package net.caldalor.mframework.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class EmptyBaseFragment extends Fragment {

    /**
     * Returns null when detached or when the host is another class, rather than failing on the
     * cast.
     */
    public <T extends FragmentActivity> T getActivityAs(Class<T> activityClass) {
        if (activityClass.isInstance(getActivity())) {
            return activityClass.cast(getActivity());
        }
        return null;
    }

}
