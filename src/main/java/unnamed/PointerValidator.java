/*
 * Checks that a pointer's raw coordinates are finite.
 */
package unnamed;

import android.view.MotionEvent;

public final class PointerValidator {
    public static final PointerValidator INSTANCE = new PointerValidator();

    public final boolean isPointerValid(MotionEvent motionEvent, int i) {
        // Clearing the sign bit and requiring a value below the IEEE 754 infinity bit pattern
        // rejects infinity and NaN on either axis.
        return (Float.floatToRawIntBits(motionEvent.getRawX(i)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(motionEvent.getRawY(i)) & Integer.MAX_VALUE) < 2139095040;
    }
}
