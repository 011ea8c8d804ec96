/*
 * Lets a tab bar track when its items start and finish loading their data.
 */
package unnamed;

/**
 * Told by the items of a SelectorTabbar when they are refreshed and when their data has loaded.
 */
public interface SelectorTabbarItemListener {

    void onRefresh();

    void onItemDataLoaded();
}
