package unnamed;

import net.caldalor.mframework.widget.SelectorTabbar;

/**
 * Supplies what a SelectorTabbar item shows: the row key of its title and the title and icon of
 * its selector dialog.
 */
public interface SelectorTabbarVisualListener {

    String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position);

    String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position);

    int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position);
}
