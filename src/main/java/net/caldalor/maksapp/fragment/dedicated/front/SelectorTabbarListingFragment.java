/*
 * Adds an optional selector tab bar to the listing fragment. When a subclass makes
 * isSelectorTabbarEnabled return true, a layout that holds the bar is used, and after the list
 * views are wired the bar gets this fragment as both its data listener and its visual listener.
 * The listener methods here return empty defaults: zero items, null data and texts, and
 * Integer.MIN_VALUE for the preselected position and the dialog icon.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.SelectorTabbarListener;
import unnamed.SelectorTabbarVisualListener;
import unnamed.ViewIds2;

public abstract class SelectorTabbarListingFragment extends ListingFragment implements SelectorTabbarListener, SelectorTabbarVisualListener {

    protected SelectorTabbar selectorTabbar;

    /**
     * If the layout has no selector tab bar view, the field stays null and no listener is set.
     */
    private void initSelectorTabbar() {
        selectorTabbar = getView().findViewById(ViewIds2.selectorTabbar);
        if (selectorTabbar != null) {
            selectorTabbar.setListener(this);
            selectorTabbar.setVisualListener(this);
        }
    }

    @Override
    public int getContentViewResId() {
        // The superclass layout is still looked up but returned only while the bar is off.
        int contentViewResId = super.getContentViewResId();
        if (isSelectorTabbarEnabled()) {
            return LayoutResIds.frg_selector_tabbar_swipe_refresh_load_more_recycler_view_2;
        }
        return contentViewResId;
    }

    public boolean isSelectorTabbarEnabled() {
        return false;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        initSelectorTabbar();
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return 0;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position) {
        return null;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position) {
        return Integer.MIN_VALUE;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position) {
        return Integer.MIN_VALUE;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position) {
        return null;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position) {
        return null;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position) {
        return null;
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position) {

    }
}
