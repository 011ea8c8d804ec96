/*
 * Plain enum; its values are passed to the prefetch callbacks to tell the causes apart.
 */
package unnamed;

/**
 * Why a prefetch window changed: the first pass, a scroll, a change of the item count, or a
 * layout pass with neither.
 */
public enum PrefetchReason {
    INITIAL,
    SCROLL,
    DATA_CHANGE,
    LAYOUT_CHANGE
}
