package unnamed;

import androidx.collection.MutableOrderedScatterSet;

/**
 * Collection of static factories for scatter sets.
 */
public abstract class ScatterSets {

    /**
     * Built with initial capacity 0; this one instance is shared by every caller.
     */
    public static final MutableOrderedScatterSet<?> emptySet = new MutableOrderedScatterSet<>(0);

    /** Creates a new ordered scatter set with the default capacity. */
    public static final <E> MutableOrderedScatterSet<E> createSet() {
        return new MutableOrderedScatterSet<>();
    }

}
