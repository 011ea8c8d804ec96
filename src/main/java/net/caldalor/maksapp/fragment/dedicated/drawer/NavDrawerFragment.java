/*
 * Base for fragments that live inside the drawer of a NavDrawerLayoutActivity. It registers itself
 * as that activity's DrawerLayout listener while its persistent listeners are active, and wraps
 * the activity's open, close and toggle calls. The drawer edge comes from getDrawerGravity, which
 * all four drawer calls use. The four listener callbacks are empty hooks for subclasses.
 */
package net.caldalor.maksapp.fragment.dedicated.drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import net.caldalor.maksapp.activity.dedicated.NavDrawerLayoutActivity;
import net.caldalor.maksapp.fragment.transparent.TransparentFragment;

public abstract class NavDrawerFragment extends TransparentFragment implements DrawerLayout.DrawerListener
{
    @Override
    public void addFragmentPersistantListeners()
    {
        super.addFragmentPersistantListeners();

        // Requires a NavDrawerLayoutActivity host, since the activity and its drawer layout are
        // used here without a null check.
        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);
        DrawerLayout drawer = activity.getDrawerLayout();

        drawer.addDrawerListener(this);
    }

    public void closeDrawer()
    {
        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);

        if (activity != null)
        {
            activity.closeDrawer(getDrawerGravity());
        }
    }

    /**
     * Passed unchanged to every drawer call in this class; subclasses override it to select their
     * drawer.
     */
    public int getDrawerGravity()
    {
        return 0;
    }
    
    public boolean isDrawerOpen()
    {
        // Gives false when getActivityAs finds no NavDrawerLayoutActivity, so callers treat a
        // missing host as a closed drawer.
        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);

        if (activity != null)
        {
            DrawerLayout drawer = activity.getDrawerLayout();
            return drawer.isDrawerOpen(getDrawerGravity());
        }

        return false;
    }
    
    @Override
    public void onDrawerClosed(@NonNull View drawerView)
    {
        ;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView)
    {
        ;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
    {
        ;
    }

    @Override
    public void onDrawerStateChanged(int newState)
    {
        ;
    }

    public void openDrawer()
    {
        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);

        if (activity != null)
        {
            activity.openDrawer(getDrawerGravity());
        }
    }

    @Override
    public void removeFragmentPersistantListeners()
    {
        super.removeFragmentPersistantListeners();

        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);
        DrawerLayout drawer = activity.getDrawerLayout();

        // Pairs with addDrawerListener, so drawer callbacks stop once the persistent listeners are
        // removed.
        drawer.removeDrawerListener(this);
    }
    
    public void toggleDrawer()
    {
        NavDrawerLayoutActivity activity = getActivityAs(NavDrawerLayoutActivity.class);

        if (activity != null)
        {
            activity.toggleDrawer(getDrawerGravity());
        }
    }
}
