/*
 * Supplies the floating action button's default type and click action, which opens the homepage
 * news link, and passes button updates to a FloatingActionButtonActivity host. It looks up its
 * button in makeContentViewConnections. Subclasses change the type and listener by overriding the
 * two getters.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;

import unnamed.UrlOpener;
import unnamed.ContentClickTracker;
import unnamed.ViewIds2;

public class FloatingActionButtonFragment extends PrinerelFragment
{
    protected FloatingActionButton floatingActionButton;

    /**
     * Reports the same item name, GoToHomepageNews, in both the event bundle and getItemName, then
     * opens the in-app news link.
     */
    public class HomepageNewsClickListener extends ContentClickTracker
    {
        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "GoToHomepageNews");
            return bundle;
        }

        @Override
        public String getItemName(View view)
        {
            return "GoToHomepageNews";
        }

        @Override
        public void onClick(View view)
        {
            Context context = FloatingActionButtonFragment.this.getContext();

            // A detached fragment has no context, so the click does nothing.
            if (context != null)
            {
                // The URL's last path segment home_page and its #fragment news have the form that
                // simulateOnSingleTapUp(Uri) turns into a menu tag and a TabLayoutInitialItemTag.
                UrlOpener.openUrl(FloatingActionButtonFragment.this.getActivity(), UrlOpener.getAppScheme(context) + "://menu/home_page#news");
            }
        }
    }

    public View.OnClickListener getFloatingActionButtonOnClickListener()
    {
        return new HomepageNewsClickListener();
    }

    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType()
    {
        return FloatingActionButtonActivity.FloatingActionButtonType.HOMEPAGE_NEWS;
    }
    
    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();
    
        View view = getView();

        if (view != null)
        {
            // Left unset when the view is missing, so floatingActionButton may be null when it is
            // passed to updateFloatingActionButton.
            floatingActionButton = view.findViewById(ViewIds2.floatingActionButton);
        }
    }

    public void updateFloatingActionButton(FloatingActionButton floatingActionButton, FloatingActionButtonActivity.FloatingActionButtonType type, View.OnClickListener onClickListener)
    {
        FloatingActionButtonActivity activity = getActivityAs(FloatingActionButtonActivity.class);

        // Does nothing without a FloatingActionButtonActivity host.
        if (activity != null)
        {
            activity.updateFloatingActionButton(floatingActionButton, type, onClickListener);
        }
    }
}
