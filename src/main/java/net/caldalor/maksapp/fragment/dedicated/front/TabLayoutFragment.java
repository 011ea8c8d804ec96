/*
 * Hosts a ViewPager and a TabLayout from the content view, keeps them linked, and passes pager
 * events to the child fragments held by a BaseTabLayoutFragmentPagerAdapter.
 * makeContentViewConnections must run first, because it looks up both views and attaches the
 * listeners. updateViewPagerAndTabLayout then creates or refills the adapter from subclass data,
 * links the tabs and sets the tab mode, and scrollToInitialTag moves to the page whose tag the
 * subclass names. Selecting a tab tells the matching TabFragment it was selected and is visible;
 * if no fragment exists yet, the position is recorded instead. Scroll state changes are copied
 * into every active ViewPagerFragment, and subclasses shape the rest through the hook methods that
 * return the page limit, data, initial tag and tab mode.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.adapter.viewpager.TabLayoutFragmentPagerAdapter;
import net.caldalor.maksapp.adapter.viewpager.base.BaseTabLayoutFragmentPagerAdapter;

import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public abstract class TabLayoutFragment extends FloatingActionButtonFragment {
    protected static final String TAB_LAYOUT_ITEMS_KEY = "TabLayoutItems";
    public static final String TAB_LAYOUT_INITIAL_ITEM_TAG_KEY = "TabLayoutInitialItemTag";
    protected static final String TAB_MODE_KEY = "TabMode";

    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    /**
     * Integer.MIN_VALUE means no selection is pending; onTabSelected stores a position here when
     * the adapter holds no fragment for the selected tab yet. In this class only the getter reads
     * it back.
     */
    protected int positionForLateTabFragmentSelectedEvent = Integer.MIN_VALUE;


    /**
     * Static entry point that pushes a ViewPager scroll state (idle, dragging or settling) to the
     * active child fragments of the given host.
     */
    public static void dispatchPageScrollState(final TabLayoutFragment tabLayoutFragment, int state) {
        tabLayoutFragment.updateActiveFragmentsViewPagerPageScrollState(state);
    }

    private void addOnPageChangeListenerToViewPager() {
        if (viewPager != null) {
            // Only scroll state changes are used here; page selection reaches the children through
            // the TabLayout listener instead.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    dispatchPageScrollState(TabLayoutFragment.this, state);
                }
            });
        }
    }

    private void addOnTabSelectedListenerToTablayout() {
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int selectedTabPosition = tab.getPosition();

                    // Reason..... : View Pager
                    if (viewPager != null) {

                        // Reason..... : BaseTabLayoutFragmentPagerAdapter
                        if (viewPager.getAdapter() instanceof BaseTabLayoutFragmentPagerAdapter) {
                            BaseTabLayoutFragmentPagerAdapter tabLayoutFragmentPagerAdapter = (BaseTabLayoutFragmentPagerAdapter) viewPager.getAdapter();
                            SparseArray<Fragment> activeFragments = tabLayoutFragmentPagerAdapter.getActiveFragments();
                            // The sparse array gives null when nothing is stored at this position,
                            // which is the case the else branch below remembers for later.
                            Fragment fragment = activeFragments.get(selectedTabPosition);

                            // Reason..... : TabFragment
                            if (fragment instanceof TabFragment) {
                                TabFragment tabFragment = (TabFragment) fragment;
                                // Selection is reported before visibility, so a TabFragment first
                                // gets tabFragmentSelected and then tabFragmentVisible through
                                // visibleFragmentChanged.
                                tabFragment.tabFragmentSelected();

                                visibleFragmentChanged(tabFragment);
                            }

                            // Reason..... : Fragment
                            else {
                                // A fragment that exists but is not a TabFragment is ignored; only
                                // a missing fragment has its position remembered.
                                if (fragment == null) {
                                    setPositionForLateTabFragmentSelectedEvent(selectedTabPosition);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void generateTabCustomViews() {
        // The pager's adapter, if any, must be a BaseTabLayoutFragmentPagerAdapter or this cast
        // throws; it is called after setupWithViewPager has built one tab per page, so each index
        // gets its custom view from the adapter.
        BaseTabLayoutFragmentPagerAdapter adapter = (BaseTabLayoutFragmentPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i += 1) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    View tabCustomView = adapter.getTabCustomView(getContext(), i);
                    tab.setCustomView(tabCustomView);
                }
            }
        }
    }

    private void initTabLayout() {
        // getView() must already be non-null; a layout without this id leaves tabLayout null,
        // which the listener and setup methods tolerate.
        tabLayout = getView().findViewById(ViewIds2.tabLayout);
    }

    private void initViewPager() {
        viewPager = getView().findViewById(ViewIds2.viewPager);
        // The hook returns 0 by default, and ViewPager raises any value below 1 to its default of
        // 1, so neighbouring pages stay alive.
        viewPager.setOffscreenPageLimit(tabLayoutFragmentOffscreenPageLimit());
    }

    private void setupTabLayout() {
        if (tabLayout != null) {
            if (viewPager != null) {
                // With autoRefresh true, the tabs are rebuilt from the page titles whenever the
                // adapter data changes, so the custom views are applied again right after linking.
                tabLayout.setupWithViewPager(viewPager, true);
                generateTabCustomViews();
            }
        }
    }

    /**
     * Each active child that is a ViewPagerFragment gets the state and other types are skipped;
     * for example, a drag sets SCROLL_STATE_DRAGGING on each of them, making canBindData false
     * until the pager reports idle again.
     */
    private void updateActiveFragmentsViewPagerPageScrollState(int state) {
        SparseArray<Fragment> activeFragments = getActiveFragments();
        for (int i = 0; i < activeFragments.size(); i += 1) {
            Fragment fragment = activeFragments.valueAt(i);
            if (fragment instanceof ViewPagerFragment) {
                ((ViewPagerFragment) fragment).setViewPagerScrollState(state);
            }
        }
    }


    @Override
    public void fragmentTransactionShow(boolean fragmentShown) {
        // When the host is shown again, the currently selected tab is announced as visible once
        // more, but tabFragmentSelected is not repeated.
        super.fragmentTransactionShow(fragmentShown);
        if (fragmentShown) {
            Fragment fragment = getVisibleFragment();
            if (fragment instanceof TabFragment) {
                TabFragment tabFragment = (TabFragment) fragment;
                visibleFragmentChanged(tabFragment);
            }
        }
    }

    /**
     * Returns null rather than an empty array when there is no pager or its adapter is of another
     * type, so callers must check.
     */
    public SparseArray<Fragment> getActiveFragments() {
        SparseArray<Fragment> activeFragments = null;

        // Reason..... : View Pager
        if (viewPager != null) {
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            // Reason..... : BaseTabLayoutFragmentPagerAdapter
            if (pagerAdapter instanceof BaseTabLayoutFragmentPagerAdapter) {
                BaseTabLayoutFragmentPagerAdapter tabLayoutFragmentPagerAdapter = (BaseTabLayoutFragmentPagerAdapter) pagerAdapter;
                activeFragments = tabLayoutFragmentPagerAdapter.getActiveFragments();
            }
        }

        return activeFragments;
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_tab_layout_2;
    }

    public int getPositionForLateTabFragmentSelectedEvent() {
        return positionForLateTabFragmentSelectedEvent;
    }

    public Fragment getVisibleFragment() {
        SparseArray<Fragment> activeFragments = getActiveFragments();

        Fragment result = null;

        if (activeFragments != null) {
            // TabLayout gives -1 when no tab is selected, so the result is null both then and when
            // no fragment is stored at the selected index.
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            result = activeFragments.get(selectedTabPosition);
        }

        return result;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        initTabLayout();

        initViewPager();

        addOnPageChangeListenerToViewPager();

        addOnTabSelectedListenerToTablayout();
    }

    public void scrollToInitialTag() {
        String initialTag = tabLayoutFragmentPagerAdapterInitialTabTag();

        // Defaults to the first page; it is only replaced when a tag is given and the adapter
        // knows a page for it.
        int position = 0;

        if (initialTag != null) {
            // Reason..... : BaseTabLayoutFragmentPagerAdapter
            if (viewPager.getAdapter() instanceof BaseTabLayoutFragmentPagerAdapter) {
                BaseTabLayoutFragmentPagerAdapter baseTabLayoutFragmentPagerAdapter = (BaseTabLayoutFragmentPagerAdapter) viewPager.getAdapter();
                int positionWithTag = baseTabLayoutFragmentPagerAdapter.getPositionWithTag(initialTag);
                // Integer.MIN_VALUE is the adapter's signal for an unknown tag, so an unknown tag
                // still lands on page 0, with the scroll animated.
                position = positionWithTag != Integer.MIN_VALUE ?
                        positionWithTag :
                        0;
            }
        }

        viewPager.setCurrentItem(position, true);
    }

    public void setPositionForLateTabFragmentSelectedEvent(int positionForLateTabFragmentSelectedEvent) {
        this.positionForLateTabFragmentSelectedEvent = positionForLateTabFragmentSelectedEvent;
    }

    public int tabLayoutFragmentOffscreenPageLimit() {
        return 0;
    }

    /**
     * Returning null leaves the current adapter untouched in updateViewPagerAndTabLayout;
     * subclasses supply their page data here.
     */
    public Object tabLayoutFragmentPagerAdapterData() {
        return null;
    }

    public String tabLayoutFragmentPagerAdapterInitialTabTag() {
        return null;
    }

    /**
     * Only "MODE_SCROLLABLE" changes the mode; any other non-null string gives fixed tabs, and
     * null leaves the TabLayout's mode as it is.
     */
    public String tabLayoutFragmentTabMode() {
        return "MODE_FIXED";
    }

    public void updateViewPagerAndTabLayout() {
        // An adapter of the right type is reused: its data is replaced and notifyDataSetChanged
        // rebuilds the pages. Otherwise a new one is built on the child fragment manager, so the
        // pages belong to this fragment.
        Object items = tabLayoutFragmentPagerAdapterData();

        if (items != null) {
            // Reason..... : BaseTabLayoutFragmentPagerAdapter
            TabLayoutFragmentPagerAdapter tabLayoutFragmentPagerAdapter;

            // Reason..... : Not available yet. Create!
            if (viewPager.getAdapter() == null || !(viewPager.getAdapter() instanceof TabLayoutFragmentPagerAdapter)) {
                tabLayoutFragmentPagerAdapter = new TabLayoutFragmentPagerAdapter(getChildFragmentManager(), items);
                viewPager.setAdapter(tabLayoutFragmentPagerAdapter);
            }
            // Reason..... : Got it.. Reset Adapter's data
            else {
                tabLayoutFragmentPagerAdapter = (TabLayoutFragmentPagerAdapter) viewPager.getAdapter();
                tabLayoutFragmentPagerAdapter.setData(items);
                tabLayoutFragmentPagerAdapter.notifyDataSetChanged();
            }
        }

        // Runs even when no data was supplied, linking the tabs to whatever adapter the pager
        // already has.
        setupTabLayout();

        String tabLayoutFragmentTabMode = tabLayoutFragmentTabMode();
        int tabMode = TabLayout.MODE_FIXED;

        // Reason..... : Scrollable Mode
        if (tabLayoutFragmentTabMode != null) {
            switch (tabLayoutFragmentTabMode) {
                case "MODE_SCROLLABLE":
                    tabMode = TabLayout.MODE_SCROLLABLE;
                    break;
            }
            tabLayout.setTabMode(tabMode);
        }
    }

    /**
     * Subclass hook; by default it only tells the fragment it has become visible.
     */
    public void visibleFragmentChanged(TabFragment tabFragment) {
        tabFragment.tabFragmentVisible();
    }
}
