/*
 * Base for front-screen fragments that sends a screen view when shown on their own and builds the
 * screen name from the parent's name and their own. Inside a TabLayoutFragment, the automatic
 * screen view is skipped and the floating action button is set to NONE with no listener.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.fragment.transparent.AnalyticsFragment;

public abstract class FrontFragment extends ObsalioFragment
{
    @Override
    public boolean autoScreenViewEnabled()
    {
        Fragment parentFragment = getParentFragment();
        // Nested tabs send no automatic screen view; a top-level fragment, or one nested in any
        // other parent, does.
        return (parentFragment == null || !(parentFragment instanceof TabLayoutFragment));
    }

    @Override
    public int enabledTrackersForScreenView()
    {
        return 17;
    }

    @Override
    public void fragmentTransactionShow(boolean restored)
    {
        super.fragmentTransactionShow(restored);

        if (autoScreenViewEnabled())
        {
            sendScreenViewDataOnEnabledTrackers(null);
        }

        // Inside a TabLayoutFragment the button gets type NONE and no listener; otherwise this
        // fragment's own type and listener apply.
        updateFloatingActionButton(floatingActionButton, (!isParentFragmentTabLayoutFragment()) ? getFloatingActionButtonType() : FloatingActionButtonActivity.FloatingActionButtonType.NONE, (!isParentFragmentTabLayoutFragment()) ? getFloatingActionButtonOnClickListener() : null);
    }

    public StringBuilder getCompositeScreenViewName(int tracker, @Nullable Object extra)
    {
        StringBuilder screenNameStringBuilder = new StringBuilder();

        // Example: parent name Home and own name News give Home#News, no parent name gives News,
        // and neither gives an empty builder.
        String parentFragmentScreenName = getParentScreenViewName(tracker);

        if (parentFragmentScreenName != null)
        {
            screenNameStringBuilder.append(parentFragmentScreenName);
            screenNameStringBuilder.append("#");
        }

        String screenName = getScreenViewName(tracker);

        if (screenName != null)
        {
            screenNameStringBuilder.append(screenName);
        }
        
        return screenNameStringBuilder;
    }

    public String getParentScreenViewName(int tracker)
    {
        return (getParentFragment() instanceof AnalyticsFragment) ? ((AnalyticsFragment) getParentFragment()).getScreenViewName(tracker) : null;
    }

    @Override
    public Object screenViewDataForTracker(int tracker, @Nullable Object extra)
    {
        StringBuilder compositeScreenViewName = getCompositeScreenViewName(tracker, extra);
        Object data = null;

        // An empty composite name yields null data, so nothing is built for an unnamed screen.
        if (compositeScreenViewName != null && !compositeScreenViewName.toString().isEmpty())
        {
            String compositeScreenViewNameStr = compositeScreenViewName.toString();

            // Tracker 1 gets the plain name string and tracker 16 a Bundle under item_name; every
            // other tracker gets null.
            if (tracker == 1)
            {
                data = compositeScreenViewNameStr;
            }
            else if (tracker == 16)
            {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", compositeScreenViewNameStr);

                data = bundle;
            }
        }

        return data;
    }
}
