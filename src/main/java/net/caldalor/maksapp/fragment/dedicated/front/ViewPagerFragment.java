/*
 * Holds the host pager's scroll state, set by TabLayoutFragment; canBindData is true only while
 * idle, which the initial 0 already is.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFragment extends TabFragment {
    private int viewPagerScrollState;


    public boolean canBindData() {
        return viewPagerScrollState == ViewPager.SCROLL_STATE_IDLE;
    }

    public void setViewPagerScrollState(int viewPagerScrollState) {
        this.viewPagerScrollState = viewPagerScrollState;
    }
}
