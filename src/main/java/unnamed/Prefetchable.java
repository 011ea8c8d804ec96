/*
 * Both callbacks do nothing by default. Implementers get the section, the position inside it, the
 * view type and the reason.
 */
package unnamed;

/**
 * Sectioned form of the prefetch callbacks: the position is relative to the start of the section.
 */
public interface Prefetchable {

    default void onPrefetch(SectionConfig section, int sectionPosition, int viewType, PrefetchReason reason) {
    }

    default void onCancelPrefetch(SectionConfig section, int sectionPosition, int viewType, PrefetchReason reason) {
    }
}
