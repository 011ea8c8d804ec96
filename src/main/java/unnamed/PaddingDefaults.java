/*
 * Builds one padding value at class load from two sizes of 10 and 40 units, passed in the order
 * small, large, small, large.
 */
package unnamed;

import androidx.compose.ui.node.k;

public abstract class PaddingDefaults {
    public static final float smallSize = Dimensions.dp(10.0F);
    public static final float largeSize = Dimensions.dp(40.0F);
    /**
     * Both sizes must be initialized before this line. Static initializers run top to bottom, so
     * moving this field above them would pass zeros.
     */
    public static final androidx.compose.ui.node.b padding = k.a(smallSize, largeSize, smallSize, largeSize);

    public static final androidx.compose.ui.node.b getPadding() {
        return padding;
    }
}
