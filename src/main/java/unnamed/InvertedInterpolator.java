package unnamed;

import android.animation.TimeInterpolator;

public class InvertedInterpolator implements TimeInterpolator {
    public final TimeInterpolator interpolator;

    public InvertedInterpolator(TimeInterpolator invertedInterpolator) {
        this.interpolator = invertedInterpolator;
    }

    /**
     * The inversion is reversed: a true condition returns the interpolator unchanged, and only
     * false wraps it.
     */
    public static TimeInterpolator invertIf(boolean condition, TimeInterpolator interpolator) {
        return condition ? interpolator : new InvertedInterpolator(interpolator);
    }

    @Override
    public float getInterpolation(float input) {
        // Mirrors the output, so 0.25 becomes 0.75.
        return 1f - interpolator.getInterpolation(input);
    }
}
