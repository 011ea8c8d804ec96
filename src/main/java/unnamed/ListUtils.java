/*
 * Holds one static helper that wraps varargs in a list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListUtils {

    /**
     * A fixed-size list of the given items, in order.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Backed by the given array, so set works, but add and remove throw.
        return Arrays.asList(items);
    }
}
