/*
 * Holds paired float stops in two parallel lists, filled in argument order, and passes every
 * lookup in either direction to FloatInterpolation with the matching pair of lists.
 */
package unnamed;

import androidx.collection.MutableFloatList;

// Maps values between the x stops and the y stops by interpolation.
public final class ColorStopList {

    public final MutableFloatList xs;
    public final MutableFloatList ys;
    public static final ColorStopList.Companion Companion = new ColorStopList.Companion(null);
    /**
     * Two stops: (0, 0) and (0.5, 0.5).
     */
    public static final ColorStopList DEFAULT_STOPS = new ColorStopList (new ValuePair [] {Pairs.of ((float) 0.0, (float) 0.0), Pairs.of((float) 0.5, (float) 0.5)});

    public ColorStopList(ValuePair ... xYVals) {
        super();
        // Throws NullPointerException when the varargs array itself is null.
        xYVals.getClass();
        this.xs = new MutableFloatList(xYVals.length);
        this.ys = new MutableFloatList(xYVals.length);
        int i = 0;

        for (int length = xYVals.length; i < length; i++) {
            this.xs.add(((Number)xYVals[i].first()).floatValue());
            this.ys.add(((Number)xYVals[i].second()).floatValue());
        }

        FloatInterpolation.prepare(this.xs);
        FloatInterpolation.prepare(this.ys);
    }

    public final float interpolateY(float x) {
        return FloatInterpolation.interpolate(this.xs, this.ys, x);
    }

    /**
     * Swaps the lists, so the argument is looked up among the y stops and the result comes from
     * the x stops.
     */
    public final float interpolateX(float x) {
        return FloatInterpolation.interpolate(this.ys, this.xs, x);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }
    }
}
