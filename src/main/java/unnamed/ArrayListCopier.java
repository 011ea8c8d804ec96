/*
 * Makes a new mutable ArrayList holding the same element objects; adding to or removing from
 * either list leaves the other as it was.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Copies a collection into a new ArrayList, in the collection's iteration order.
 */
public class ArrayListCopier {

    public static ArrayList copy(Collection collection) {
        return new ArrayList(collection);
    }
}
