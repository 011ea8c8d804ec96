/*
 * Tab container that, when the visible tab changes, can show or hide each fixed ad zone's
 * container according to whether the new tab enables that zone.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.view.View;

import unnamed.AdZones;

public class AdTabLayoutFragment extends TabLayoutFragment
{
    /**
     * Returns false here, so the zone loop in visibleFragmentChanged runs only in subclasses that
     * override this to return true.
     */
    public boolean canVisibleFragmentHideFixedBannerZones()
    {
        return false;
    }

    @Override
    public void fragmentTransactionHide()
    {
        super.fragmentTransactionHide();
    }

    @Override
    public void fragmentTransactionShow(boolean restored)
    {
        super.fragmentTransactionShow(restored);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void visibleFragmentChanged(TabFragment visibleFragment)
    {
        super.visibleFragmentChanged(visibleFragment);

        if (canVisibleFragmentHideFixedBannerZones())
        {
            for (String zoneName : AdZones.zones)
            {
                // A zone the visible tab disables gets GONE, which collapses its container; an
                // enabled zone gets VISIBLE.
                int visibility = visibleFragment.isAdZoneEnabledForPrinerelViews(zoneName) ? View.VISIBLE : View.GONE;
                changeVisibilityOfAdContainer(zoneName, visibility);
            }
        }
    }
}
