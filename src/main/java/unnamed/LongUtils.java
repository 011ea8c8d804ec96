/*
 * Static helpers for longs and long arrays: an int-range check, which concatArrays uses for the
 * combined length, a 32-bit hash, max and min over non-empty varargs, and a parser. The parser
 * returns null instead of throwing on malformed or out-of-range text, and it reads digits through
 * the Digits lookup table.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Arrays;

/**
 * Simple operations involving longs and long arrays.
 */
public abstract class LongUtils {

    /** Returns the given long value as an int if it fits in an int, otherwise throws an {@link
     * IllegalArgumentException}. */
    public static int toIntChecked(long x) {
        int intValue = (int) x;
        // Narrowing keeps only the low 32 bits, so a value that does not fit changes. For example,
        // 2147483648L becomes -2147483648, and the check throws IllegalArgumentException.
        Preconditions.checkArgument(
                x == intValue, "the total number of elements (%s) in the arrays must fit in an int",
                x);
        return intValue;
    }

    public static long[] concatArrays(long[]... arrays) {
        // Lengths are summed in a long, so a total beyond Integer.MAX_VALUE is caught by
        // toIntChecked rather than wrapping.
        long size = 0;
        for (long[] array : arrays) {
            size += array.length;
        }
        long[] result = new long[toIntChecked(size)];
        int start = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, start, array.length);
            start += array.length;
        }
        return result;
    }

    public static int hashLong(long x) {
        // XORs the high 32 bits into the low ones so both halves affect the hash.
        return (int) (x ^ (x >>> 32));
    }

    /** Returns the maximum of a non-empty array of longs. */
    public static long max(long... values) {
        Preconditions.checkArgument(values.length > 0);
        long max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }

    /** Returns the minimum of a non-empty array of longs. */
    public static long min(long... values) {
        Preconditions.checkArgument(values.length > 0);
        long min = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;
    }

    public abstract static class Digits {
        public static final byte[] digitValues;

        static {
            // Indexes are ASCII codes: '0'..'9' map to 0..9, letters of either case map to 10..35,
            // and every other code stays -1.
            byte[] table = new byte[128];
            Arrays.fill(table, (byte) -1);
            for (int i = 0; i <= 9; i++) {
                table['0' + i] = (byte) i;
            }
            for (int i = 0; i <= 'z' - 'a'; i++) {
                table['A' + i] = (byte) (10 + i);
                table['a' + i] = (byte) (10 + i);
            }
            digitValues = table;
        }

        public static int digitValue(char ch) {
            // Characters at or above 128 have no table slot and are reported as -1.
            return (ch < 128) ? digitValues[ch] : -1;
        }
    }

    public static Long parseLong(String string, int radix) {
        Preconditions.checkNotNull(string);
        // Empty input, a lone "-", a bad digit or overflow all return null; a leading '+' is
        // rejected because it has no digit value.
        if (string.isEmpty()) {
            return null;
        }
        // An out-of-range radix throws IllegalArgumentException from checkArgument.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            Preconditions.checkArgument(
                    false, "radix must be between MIN_RADIX and MAX_RADIX but was %s", radix);
            return null;
        }
        boolean negative = false;
        int i = 0;
        long max = Long.MIN_VALUE;
        if (string.charAt(0) == '-') {
            negative = true;
            i++;
        }
        if (i == string.length()) {
            return null;
        }
        int digit = Digits.digitValue(string.charAt(i++));
        if (digit < 0 || digit >= radix) {
            return null;
        }
        // Digits are accumulated as a negative number because Long.MIN_VALUE has no positive
        // counterpart; positive results are negated at the end.
        long accum = -digit;
        long cap = max / radix;
        while (i < string.length()) {
            digit = Digits.digitValue(string.charAt(i++));
            // accum < cap means accum * radix would go below Long.MIN_VALUE.
            if (digit < 0 || digit >= radix || accum < cap) {
                return null;
            }
            long next = accum * radix - digit;
            // Subtracting the digit can wrap past Long.MIN_VALUE, which shows up as next becoming
            // larger than accum.
            if (next > accum) {
                return null;
            }
            accum = next;
        }
        if (!negative) {
            // "9223372036854775808" in radix 10 accumulates to Long.MIN_VALUE, which cannot be
            // negated, so it returns null. "-9223372036854775808" returns Long.MIN_VALUE.
            if (accum == Long.MIN_VALUE) {
                return null;
            }
            return -accum;
        } else {
            return accum;
        }
    }
}
