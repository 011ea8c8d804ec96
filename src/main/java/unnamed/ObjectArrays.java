/*
 * Static helpers for object arrays: a read-only list over a copy, an order-keeping intersection
 * and a typed-array form of it, plus shared empty-string and UTF-8 charset constants.
 */
package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Static utility methods pertaining to object arrays.
 */
public abstract class ObjectArrays
{
    public static List asUnmodifiableList(Object[] v)
    {
        // Cloning first means later writes to the caller's array do not show through the list.
        return Collections.unmodifiableList(Arrays.asList(v.clone()));
    }

    public static List intersect(Object[] left, Object[] right)
    {
        List result = new ArrayList<>();
        for (Object leftEntry : left) {
            for (Object rightEntry : right) {
                // Adds the matching right entry at most once per left entry, keeping left order; a
                // null left entry throws NullPointerException.
                if (leftEntry.equals(rightEntry)) {
                    result.add(rightEntry);
                    break;
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static Object[] intersectTyped(Class itemClass, Object[] left, Object[] right)
    {
        List lst = intersect(left, right);
        return lst.toArray((Object[])Array.newInstance(itemClass, lst.size()));
    }

    public static final String[] EMPTY_STRINGS = new String[0];

    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
