/*
 * One-method check: a zone for which it returns false gets no Prinerel view.
 */
package unnamed;

/**
 * Decides which ad zones of a screen, fragment or list get a Prinerel view.
 */
public interface PrinerelAdapterDelegate {

    boolean isAdZoneEnabledForPrinerelViews(String zone);
}
