/*
 * Fragment base with a typed activity lookup.
 */
package net.caldalor.maksapp.fragment.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class EmptyBaseFragment extends Fragment {

    public <T extends FragmentActivity> T getActivityAs(Class<T> c) {
        // Returns null when the fragment is detached or its activity is not an instance of c.
        return c.isInstance(getActivity()) ? c.cast(getActivity()) : null;
    }

}
