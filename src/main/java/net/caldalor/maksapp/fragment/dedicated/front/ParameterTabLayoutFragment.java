/*
 * Builds a tab layout from the fragment's parameters: the tab items, the initial tab tag and the
 * tab mode are read under the keys TabLayoutItems, TabLayoutInitialItemTag and TabMode. Each
 * parameter change rebuilds the pager and the tabs, each show scrolls to the initial tag, and the
 * offscreen page limit is 1.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import unnamed.PrinerelDataUtils;

public abstract class ParameterTabLayoutFragment extends AdTabLayoutFragment {

    @Override
    public void fragmentTransactionShow(boolean fromBackstack) {
        super.fragmentTransactionShow(fromBackstack);
        scrollToInitialTag();
    }

    @Override
    public void parametersChanged(Object newParameters) {
        super.parametersChanged(newParameters);
        updateViewPagerAndTabLayout();
    }

    @Override
    public int tabLayoutFragmentOffscreenPageLimit() {
        return 1;
    }

    @Override
    public Object tabLayoutFragmentPagerAdapterData() {
        return PrinerelDataUtils.getValue("TabLayoutItems", getParameters());
    }

    @Override
    public String tabLayoutFragmentPagerAdapterInitialTabTag() {
        return PrinerelDataUtils.getString("TabLayoutInitialItemTag", getParameters());
    }

    @Override
    public String tabLayoutFragmentTabMode() {
        return PrinerelDataUtils.getString("TabMode", getParameters());
    }
}
