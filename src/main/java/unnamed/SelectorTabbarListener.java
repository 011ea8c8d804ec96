package unnamed;

import net.caldalor.mframework.widget.SelectorTabbar;

/**
 * Supplies the items of a SelectorTabbar (their rows, value key and preselected row) and hears
 * when a selection changes.
 */
public interface SelectorTabbarListener {

    int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar);

    ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position);

    String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position);

    int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position);

    void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position);
}
