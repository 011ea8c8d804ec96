// Stand-in for the PhotoView widget (com.github.chrisbanes.photoview), which no registry here
// serves: an ImageView that a pinch zooms around the fingers' focus, between 1x and 3x, and that
// tells its listeners of each change of scale and of the drawn rectangle. Only the members the app
// calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private OnScaleChangedListener onScaleChangeListener;
    private OnMatrixChangedListener onMatrixChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the total scale stays between 1x and 3x; at scale 2 a
                // pinch factor of 2 becomes min(2, 3/2) = 1.5, so the scale ends at 3. The library
                // also zooms on a double tap and pans on a one-finger drag, and this stub does
                // neither.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (onScaleChangeListener != null) {
                    onScaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        onScaleChangeListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        onMatrixChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        scale = 1f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch runs or the photo is zoomed, the parent list does not take the gesture to
        // scroll.
        if (scaleDetector.isInProgress() || scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Fits the drawable to the view (as fitCenter does), then applies the zoom. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF rect = new RectF(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(rect), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The zoom goes on without the library's bounds check, so after a pinch the photo can
        // leave gaps at the view's edges.
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
        if (onMatrixChangeListener != null) {
            matrix.mapRect(rect);
            onMatrixChangeListener.onMatrixChanged(rect);
        }
    }
}
