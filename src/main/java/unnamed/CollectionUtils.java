package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

public abstract class CollectionUtils {
    /**
     * The result type is always ArrayList, built by ArrayListCopier.
     */
    public static final ArrayList toArrayList(Collection collection) {
        return ArrayListCopier.copy(collection);
    }

    /**
     * Removes from the collection, in place, the items that the predicate does not hold for.
     */
    public static <T> void filter(Collection<T> collection, Predicate<? super T> predicate) {
        collection.removeIf(item -> !predicate.test(item));
    }
}
