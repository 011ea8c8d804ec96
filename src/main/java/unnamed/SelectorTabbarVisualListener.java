/*
 * Read only when an item's dialog opens, so the returned title and icon may differ from one click
 * to the next.
 */
package unnamed;

import net.caldalor.mframework.widget.SelectorTabbar;

/**
 * Supplies what a SelectorTabbar item's selector dialog shows: its title and icon.
 */
public interface SelectorTabbarVisualListener {

    String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position);

    int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position);
}
