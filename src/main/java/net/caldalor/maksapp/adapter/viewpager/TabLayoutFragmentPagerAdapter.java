/*
 * Adds nothing to BaseTabLayoutFragmentPagerAdapter; its constructor passes the fragment manager,
 * data and params straight to the base.
 */
package net.caldalor.maksapp.adapter.viewpager;

import androidx.fragment.app.FragmentManager;

import net.caldalor.maksapp.adapter.viewpager.base.BaseTabLayoutFragmentPagerAdapter;

public class TabLayoutFragmentPagerAdapter extends BaseTabLayoutFragmentPagerAdapter {

    public TabLayoutFragmentPagerAdapter(FragmentManager fm, Object data, Object... params) {
        super(fm, data, params);
    }
}
