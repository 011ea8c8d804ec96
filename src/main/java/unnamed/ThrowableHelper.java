/*
 * Chooses, by API level, between the platform's suppressed-exception methods and the base
 * strategy's versions. SdkVersionHolder's static initializer reads the level once by reflection
 * from android.os.Build$VERSION.SDK_INT. SDK_INT is null when the class or field cannot be read,
 * when the value is not an Integer, or when it is zero or negative. A null level counts as new
 * enough, so the platform methods are then used.
 */
package unnamed;

import java.util.List;

/**
 * Implementation of strategy for manipulating exceptions.
 *
 */
public abstract class ThrowableHelper extends ThrowableStrategy {

    // True when the API level is unknown or at least the given version.
    private final boolean isApiLevelAtLeast(int version) {
        Integer sdkInt = SdkVersionHolder.SDK_INT;
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    // Uses Throwable.addSuppressed unless the device reports an API level below 19,
    // in which case the base strategy is used.
    @Override
    public void addSuppressed(Throwable first, Throwable second) {
        if (isApiLevelAtLeast(19)) {
            first.addSuppressed(second);
        } else {
            super.addSuppressed(first, second);
        }
    }

    @Override
    public List getSuppressed(Throwable throwable) {
        if (isApiLevelAtLeast(19)) {
            // Converts the platform's array of suppressed throwables into a list.
            return ListUtils.listOf(throwable.getSuppressed());
        } else {
            return super.getSuppressed(throwable);
        }
    }

    public static final class SdkVersionHolder
    {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer SDK_INT;

        static {
            Integer sdkInt;
            boolean positive;
            label13: {
                try {
                    Class versionClass = Class.forName("android.os.Build$VERSION");
                    Object value = versionClass.getField("SDK_INT").get((Object)null);
                    Integer intValue;
                    if (value instanceof Integer) {
                        intValue = (Integer)value;
                    } else {
                        intValue = null;
                    }

                    sdkInt = intValue;
                } catch (Throwable e) {
                    sdkInt = null;
                }

                // Only a positive value is kept; for example, 0 falls through to positive = false,
                // and SDK_INT becomes null.
                if (sdkInt != null) {
                    int version = sdkInt;
                    if (version > 0) {
                        positive = true;
                        break label13;
                    }
                }

                positive = false;
            }

            if (!positive) {
                // Also clears a non-positive value read successfully, so only null or a positive
                // level is stored.
                sdkInt = null;
            }

            SDK_INT = sdkInt;
        }
    }
}
