/*
 * TimeInterpolator decorator that flips another interpolator's output by returning one minus its
 * value; invertIf applies the wrap only when asked.
 */
package unnamed;

import android.animation.TimeInterpolator;

public class InvertedInterpolator implements TimeInterpolator {
    public final TimeInterpolator interpolator;

    public InvertedInterpolator(TimeInterpolator invertedInterpolator) {
        this.interpolator = invertedInterpolator;
    }

    /**
     * A true condition wraps the interpolator; false returns it unchanged.
     */
    public static TimeInterpolator invertIf(boolean condition, TimeInterpolator interpolator) {
        return condition ? new InvertedInterpolator(interpolator) : interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        // A wrapped value of 0.25 becomes 0.75, and 0 and 1 swap places.
        return 1f - interpolator.getInterpolation(input);
    }
}
