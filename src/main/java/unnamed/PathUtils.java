package unnamed;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.PathOperation;

public abstract class PathUtils {
    public static final Path roundedRectPath(Path path, RoundRectangle rRect, float widthPx, boolean isFill) {
        return fillRoundedRectPath(path, rRect, widthPx, isFill);
    }

    public static final long shrinkCornerRadius(long packedRadius, float widthPx) {
        return shrinkCornerRadiusPacked(packedRadius, widthPx);
    }

    // Moves every edge inward by widthPx and shrinks each corner radius to match.
    public static final RoundRectangle inflateRoundRect(float widthPx, RoundRectangle rRect) {
        float left = rRect.getLeft() + widthPx;
        float top = rRect.getTop() + widthPx;
        float right = rRect.getRight() - widthPx;
        float bottom = rRect.getBottom() - widthPx;
        long topLeft = shrinkCornerRadiusPacked(rRect.getTopLeftRadius(), widthPx);
        long topRight = shrinkCornerRadiusPacked(rRect.getTopRightRadius(), widthPx);
        long bottomLeft = shrinkCornerRadiusPacked(rRect.getBottomLeftRadius(), widthPx);
        long bottomRight = shrinkCornerRadiusPacked(rRect.getBottomRightRadius(), widthPx);
        return new RoundRectangle(left, top, right, bottom, topLeft, topRight, bottomRight, bottomLeft, null);
    }

    // When not filled, the inset rectangle is cut out so only an outline of widthPx remains.
    public static final Path fillRoundedRectPath(Path path, RoundRectangle rRect, float widthPx, boolean isFill) {
        // Reset first, so reusing the same Path does not stack shapes from earlier calls.
        path.reset();
        Path.a(path, rRect, null, 2, null);
        if (!isFill) {
            Path path2 = androidx.compose.ui.graphics.e.a();
            Path.a(path2, inflateRoundRect(widthPx, rRect), null, 2, null);
            path.op_N5in7k0(path, path2, PathOperation.a.a());
        }
        return path;
    }

    // Both radii are packed as float bits: x in the high 32 bits, y in the low 32 bits.
    public static final long shrinkCornerRadiusPacked(long packedRadius, float widthPx) {
        // Each radius is clamped at zero, so a border wider than the corner leaves a square inner
        // corner. For example, radius 8 with width 3 gives 5, and with width 10 gives 0.
        float radiusX = Math.max(0.0F, Float.intBitsToFloat((int) (packedRadius >> 32)) - widthPx);
        float radiusY = Math.max(0.0F, Float.intBitsToFloat((int) (packedRadius & 0xffffffffL)) - widthPx);
        // The mask keeps a negative int's sign extension from overwriting the x bits in the high
        // half.
        return RadiusPacker.fromBits((long) Float.floatToRawIntBits(radiusX) << 32 | Float.floatToRawIntBits(radiusY) & 0xffffffffL);
    }
}
