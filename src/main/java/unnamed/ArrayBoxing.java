/*
 * Converts primitive arrays of six types into arrays of their wrapper objects, one element at a
 * time, and exposes a logging tag built once when the class loads. Each boxXArray method forwards
 * to the matching copyToXObjects method, which does the work, so either name gives the same
 * result.
 */
package unnamed;

import androidx.work.Logger;

public abstract class ArrayBoxing {
    /**
     * Set only in the static initializer below, with the prefix applied by the WorkManager Logger,
     * and returned unchanged by getTag.
     */
    public static final String TAG;

    public static final Boolean[] boxBooleanArray(boolean[] values) {
        return copyToBooleanObjects(values);
    }

    public static final Byte[] boxByteArray(byte[] values) {
        return copyToByteObjects(values);
    }

    public static final Double[] boxDoubleArray(double[] values) {
        return copyToDoubleObjects(values);
    }

    public static final Float[] boxFloatArray(float[] values) {
        return copyToFloatObjects(values);
    }

    public static final Integer[] boxIntegerArray(int[] values) {
        return copyToIntegerObjects(values);
    }

    public static final Long[] boxLongArray(long[] values) {
        return copyToLongObjects(values);
    }

    public static final String getTag() {
        return TAG;
    }

    public static final Boolean[] copyToBooleanObjects(boolean[] values) {
        // Reading length fails with a NullPointerException on a null array; an empty array yields
        // an empty wrapper array of length zero.
        int length = values.length;
        Boolean[] boxed = new Boolean[length];
        for (int i = 0; i < length; i++) {
            // valueOf returns the shared Boolean.TRUE or Boolean.FALSE, so every element is one of
            // those two instances.
            boxed[i] = Boolean.valueOf(values[i]);
        }
        return boxed;
    }

    public static final Byte[] copyToByteObjects(byte[] values) {
        int length = values.length;
        Byte[] boxed = new Byte[length];
        for (int i = 0; i < length; i++) {
            boxed[i] = Byte.valueOf(values[i]);
        }
        return boxed;
    }

    public static final Double[] copyToDoubleObjects(double[] values) {
        int length = values.length;
        Double[] boxed = new Double[length];
        for (int i = 0; i < length; i++) {
            boxed[i] = Double.valueOf(values[i]);
        }
        return boxed;
    }

    public static final Float[] copyToFloatObjects(float[] values) {
        int length = values.length;
        Float[] boxed = new Float[length];
        for (int i = 0; i < length; i++) {
            boxed[i] = Float.valueOf(values[i]);
        }
        return boxed;
    }

    public static final Integer[] copyToIntegerObjects(int[] values) {
        int length = values.length;
        Integer[] boxed = new Integer[length];
        for (int i = 0; i < length; i++) {
            // valueOf reuses cached instances for small values, at least -128 to 127, so comparing
            // elements by identity gives mixed results; compare with equals.
            boxed[i] = Integer.valueOf(values[i]);
        }
        return boxed;
    }

    public static final Long[] copyToLongObjects(long[] values) {
        int length = values.length;
        Long[] boxed = new Long[length];
        for (int i = 0; i < length; i++) {
            boxed[i] = Long.valueOf(values[i]);
        }
        return boxed;
    }

    static {
        TAG = Logger.tagWithPrefix("Data");
    }
}
