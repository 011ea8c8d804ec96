/*
 * Tab container that asks each active tab fragment able to make JSON requests to refetch its data
 * when a filter accepts it.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.FragmentFilter;

public class JsonRequestTabLayoutFragment extends ParameterTabLayoutFragment
{
    public void fetchAllAllowedFragmentsData(FragmentFilter filter)
    {
        // Entries that are not JsonRequestFragment are skipped without consulting the filter. The
        // filter must be non-null once any JsonRequestFragment is active.
        SparseArray<Fragment> fragments = getActiveFragments();

        for (int i = 0; i < fragments.size(); i++)
        {
            Fragment frg = fragments.valueAt(i);

            if (frg instanceof JsonRequestFragment)
            {
                JsonRequestFragment fragment = (JsonRequestFragment) frg;

                if (filter.accept(fragment))
                {
                    fragment.fetchFragmentData();
                }
            }
        }
    }
}
