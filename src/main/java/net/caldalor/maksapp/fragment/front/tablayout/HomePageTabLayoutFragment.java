/*
 * Auto-refreshing home page tab layout. It turns auto refresh on and lets the visible page hide
 * the fixed banner zones.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

import net.caldalor.maksapp.fragment.dedicated.front.AutoRefreshTabLayoutFragment;

public class HomePageTabLayoutFragment extends AutoRefreshTabLayoutFragment {
    public HomePageTabLayoutFragment() {
    }

    @Override
    public boolean canVisibleFragmentHideFixedBannerZones() {
        return true;
    }

    @Override
    public Boolean isAutoRefreshEnabled() {
        return true;
    }
}
