/*
 * Every method receives the item index as position, so one listener can serve all the items of a
 * bar.
 */
package unnamed;

import net.caldalor.mframework.widget.SelectorTabbar;

/**
 * Supplies the items of a SelectorTabbar (their rows, the row keys of their value and title, and
 * the preselected row) and hears when a selection changes. It is set before the visual listener,
 * and the items load from it at once.
 */
public interface SelectorTabbarListener {

    int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar);

    ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position);

    String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position);

    String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position);

    /**
     * The row key of a shorter title that the bar shows for a selected row that has one (its
     * dialog keeps the row's title); null for none.
     */
    default String selectorTabbarItemBarTitleTextKey(SelectorTabbar selectorTabbar, int position) {
        return null;
    }

    /**
     * Returning Integer.MIN_VALUE keeps the item's current selection. Any other value replaces it,
     * and an out-of-range value leaves no row selected.
     */
    int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position);

    /**
     * Called after the item has stored and shown the new selection, so the item's getSelectedValue
     * already returns the new row's value.
     */
    void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position);
}
