package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.loadingindicator.LoadingIndicatorSpec;

/**
 * Draws the loading indicator. It uses the {@link LoadingIndicatorSpec} and the
 * precomputed shape morphs to draw the container and the morphing shape.
 */
public class LoadingIndicatorDrawer {
    /**
     * Reused by every drawPetal call and rewound before each use, so it carries no shape from one
     * call to the next.
     */
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();

    public LoadingIndicatorSpec spec;

    public LoadingIndicatorDrawer(LoadingIndicatorSpec newSpec) {
        spec = newSpec;
    }

    /**
     * Every shape is built in the square from -1 to 1, so one scale by half of spec.b sizes any of
     * them the same way.
     */
    public static final ShapePolygon[] shapes = new ShapePolygon[] {
            IndicatorShapes.toPolygon(IndicatorShapes.FIRST_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.SECOND_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.THIRD_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.FOURTH_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.FIFTH_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.SIXTH_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
            IndicatorShapes.toPolygon(IndicatorShapes.SEVENTH_SHAPE, true, new RectF(-1.0f, -1.0f, 1.0f, 1.0f)),
    };
    public static final ShapeMorph[] morphPaths = new ShapeMorph[shapes.length];

    // Each morph goes from a shape to the next one, wrapping around to the first.
    static {
        for (int i = 0; i < shapes.length; i++) {
            // With seven shapes, morph 6 runs from the seventh shape back to the first, so
            // progress can keep growing and the animation loops.
            morphPaths[i] = new ShapeMorph(shapes[i], shapes[(i + 1) % shapes.length]);
        }
    }

    /**
     * State of a single indicator shape: its color, morph progress and rotation.
     */
    public static class ArcState {
        public int color;
        public float progress;
        public float rotation;
    }

    /**
     * Configures the canvas for indicator drawing, scaling it to the bounds if the spec asks for it.
     */
    public void setupCanvas(Canvas canvas, Rect bounds) {
        // The origin moves to the center first, so the scale, clip and rotation below all pivot
        // around the middle of the bounds.
        canvas.translate(bounds.centerX(), bounds.centerY());

        if (spec.a) {
            // The smaller ratio keeps the aspect ratio and fits both sides; e.g. 100x50 bounds
            // over a 50x50 indicator give a factor of 1.0.
            float scaleFactor =
                    Math.min(
                            bounds.width() / (float) getWidth(),
                            bounds.height() / (float) getHeight());
            canvas.scale(scaleFactor, scaleFactor);
        }

        // This runs after the scale, so the clip is in unscaled indicator units.
        canvas.clipRect(
                -getWidth() / 2f, -getHeight() / 2f, getWidth() / 2f, getHeight() / 2f);

        // Rotate by -90 degrees so drawing starts at the top.
        canvas.rotate(-90f);
    }

    public void drawContainer(Canvas canvas, Paint paint, int color, int alpha) {
        // Half of the shorter side makes the two short ends fully round.
        float cornerRadius = Math.min(spec.c, spec.d) / 2f;
        int actColor = ColorMixer.withAlpha(color, alpha);
        paint.setColor(actColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(
                new RectF(spec.c / -2f, spec.d / -2f, spec.c / 2f, spec.d / 2f),
                cornerRadius,
                cornerRadius,
                paint);
    }

    /**
     * Draws the morphing shape on the canvas.
     */
    public void drawPetal(Canvas canvas, Paint paint, ArcState arcState, int alpha) {
        int actColor = ColorMixer.withAlpha(arcState.color, alpha);
        paint.setColor(actColor);
        paint.setStyle(Paint.Style.FILL);

        // Paired with restore below so the per-petal rotation does not carry over to later
        // drawing.
        canvas.save();

        canvas.rotate(arcState.rotation);

        path.rewind();
        // The integer part of progress picks the morph and the fraction is the position within it;
        // floor keeps negative values working, e.g. -0.25 picks morph -1 (wrapped) at 0.75.
        int startShapeIndex = (int) Math.floor(arcState.progress);
        MorphPaths.toPath(morphPaths[IndexMath.wrap(startShapeIndex, morphPaths.length)], arcState.progress - startShapeIndex, path);

        // Scale the shape to match the size of the indicator
        matrix.setScale((float) spec.b / 2, (float) spec.b / 2);
        path.transform(matrix);

        canvas.drawPath(path, paint);

        canvas.restore();
    }

    public int getHeight() {
        return Math.max(spec.c, spec.b);
    }

    public int getWidth() {
        return Math.max(spec.d, spec.b);
    }
}
