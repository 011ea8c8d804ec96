/*
 * Opt-in callbacks: every method has a default, and prefetching stays off unless isPrefetchEnabled
 * is overridden to return true.
 */
package unnamed;

/**
 * Receives the positions that come into or drop out of the prefetch window just past the last
 * visible item of a list.
 */
public interface PrefetchListener {

    /**
     * How many positions past the last visible one are prefetched; 2, as LinearLayoutManager's
     * own initial prefetch count.
     */
    default int getPrefetchDistance() {
        return 2;
    }

    default boolean isPrefetchEnabled() {
        return false;
    }

    /**
     * Both notification methods do nothing by default, so an implementer overrides only those it
     * needs.
     */
    default void onPrefetch(int adapterPosition, int viewType, PrefetchReason reason) {
    }

    default void onCancelPrefetch(int adapterPosition, int viewType, PrefetchReason reason) {
    }
}
