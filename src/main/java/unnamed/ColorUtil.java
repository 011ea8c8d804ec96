/*
 * Holds static colour helpers; luminance hands the colour on to the platform's Color.luminance.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colour arithmetic.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Relative luminance of an ARGB colour, from 0 (black) to 1 (white).
     */
    public static double luminance(int color) {
        return Color.luminance(color);
    }
}
