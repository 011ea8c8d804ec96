/*
 * Gathers static checks and comparisons: null and positivity guards that report through NullErrors
 * and ArgumentErrors, three-way comparisons of ints and longs, and a null-tolerant equality test.
 */
package unnamed;

public abstract class ComparisonUtils {
    public static final ValueComparator DEFAULT_COMPARATOR = new DefaultComparator();

    public static Object requireNonNull(Object object, String msg) {
        if (object == null) {
            NullErrors.raise(msg);
            return null;
        }
        return object;
    }

    public static int compareInts(int i, int j) {
        // Compares rather than subtracts, so compareInts(Integer.MIN_VALUE, 1) gives -1 instead of
        // an overflowed difference.
        if (i < j) {
            return -1;
        }
        return i > j ? 1 : 0;
    }

    public static int compareLongs(long x, long y) {
        if (x < y) {
            return -1;
        }
        return x > y ? 1 : 0;
    }

    public static boolean equalsNullable(Object o1, Object o2) {
        // Two nulls count as equal; a null and a non-null never do, and equals is called only on a
        // non-null o1.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static int requirePositive(int i, String field) {
        if (i <= 0) {
            ArgumentErrors.raise(field, " > 0 required but it was ", i);
            return 0;
        }
        return i;
    }

    public static final class DefaultComparator implements ValueComparator {
    }
}
