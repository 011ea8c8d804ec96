/*
 * Tab container that reacts to one scheduled tick by refetching data for the active tabs that opt
 * into auto refresh. Any other scheduled tag only goes to super.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.FragmentFilter;
import unnamed.ScheduledRunnable;

public class AutoRefreshTabLayoutFragment extends JsonRequestTabLayoutFragment
{
    @Override
    public void scheduledRunnableTick(String scheduledRunnableTag, String scheduledRunnableId, ScheduledRunnable scheduledTaskInfo)
    {
        super.scheduledRunnableTick(scheduledRunnableTag, scheduledRunnableId, scheduledTaskInfo);

        // The tag match ignores case.
        if (scheduledRunnableTag.equalsIgnoreCase("AutoRefreshFragmentScheduledRunnableTag"))
        {
            fetchAllAllowedFragmentsData(new FragmentFilter()
            {
                @Override
                public boolean accept(JsonRequestFragment fragment)
                {
                    // Only tab fragments can opt in; any other JsonRequestFragment is left alone.
                    if (fragment instanceof TabFragment)
                    {
                        return ((TabFragment) fragment).isAutoRefresingEnabledIfAvabible();
                    }

                    return false;
                }
            });
        }
    }
}
