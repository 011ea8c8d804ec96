/*
 * Two lookups by zone name: one gives the rewarded ad listener, the other the view listener.
 */
package unnamed;

/**
 * Supplies the listeners of the Prinerel ads requested for a screen, fragment or list, one per
 * zone.
 */
public interface PrinerelAdapterHost {

    PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String zone);

    PrinerelViewListener getBasePrinerelViewListener(String zone);
}
