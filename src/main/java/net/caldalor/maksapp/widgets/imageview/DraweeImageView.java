/*
 * Image view that can size itself from a width-to-height ratio, draw a stroked circular or
 * rounded-rectangle border, and clip its image to the area inside that border. init reads the
 * styled attributes once into fields and builds a shared stroke Paint. onSizeChanged rebuilds the
 * clip Path and the border rectangle for the new size. onDraw draws the border first, then clips
 * the canvas and lets the superclass draw the image inside the clip. The setters update the
 * fields, refresh the Paint or Path, and then request a redraw or a relayout.
 */
package net.caldalor.maksapp.widgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import net.caldalor.maksapp.R;

/**
 * An image view that supports a custom aspect ratio, corner radius,
 * border width and border color.
 */
public class DraweeImageView extends AppCompatImageView {


  /**
   * Inset by half the border width on each side. The stroke is centred on this rectangle's
   * outline, so the whole stroke stays inside the view.
   */
  private final RectF borderRect;

  // Views aspect ratio
  private float aspectRatio = 0;

  private float cornerRadius = 0;
  private float borderWidth = 0;
  private int borderColor = 0;
  private boolean roundAsCircle = false;
  private Path clipPath;
  private Paint borderPaint;

  public DraweeImageView(Context context) { super(context); init(context, null); borderRect = new RectF(); }

  public DraweeImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
    borderRect = new RectF();
  }

  public DraweeImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
    borderRect = new RectF();
  }

  @Override
  public void onDraw(Canvas canvas) {
    final float clipX = this.getWidth() / 2f;
    final float clipY = (this.getHeight() / 2f);

    if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
      // Draw the border
      if (roundAsCircle) {
        // Subtracting half the stroke keeps the stroke inside the smaller half-dimension. For
        // example, a 100x80 view with a 4px border draws radius 38 at (50,40), and the stroke
        // spans radii 36 to 40.
        canvas.drawCircle(clipX, clipY, Math.min(clipX, clipY) - (borderWidth / 2), borderPaint);
      } else if (cornerRadius > 0) {
        // A non-circular view with a zero corner radius gets no border, even when a width and
        // colour are set.
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
      }
    }

    // Clip the child view
    if (roundAsCircle || cornerRadius > 0) {
      // The clip is applied after the border is drawn, so it never cuts the border. It only limits
      // the image that the superclass draws next.
      canvas.clipPath(clipPath);
    }

    super.onDraw(canvas);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // aspectRatio is width divided by height. A value of zero or below falls back to normal
    // measurement.
    if (aspectRatio <= 0) {
      //cancel out because no valid aspect ratio
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // Only one dimension is fixed, so the other is derived from it. For example, an exact width of
    // 300 with ratio 1.5 gives a height of round(300 / 1.5) = 200.
    if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      setMeasuredDimension(width, Math.round(width / aspectRatio));

    } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {

      int height = MeasureSpec.getSize(heightMeasureSpec);
      // For example, an exact height of 200 with ratio 1.5 gives a width of 300.
      setMeasuredDimension(Math.round(height * aspectRatio), height);
    } else {
      // When both dimensions are exact, or neither is, the ratio is not applied.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Both the clip path and the border rectangle depend on the final size, so they only hold real
    // bounds after the first size change.
    updateClipPath(w, h);
    updateBorderRect(w, h);
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    // The ratio changes the measured size, so a new layout pass is needed, not just a redraw.
    requestLayout();
  }

  public void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
    borderPaint.setColor(borderColor);
    invalidate();
  }

  public void setBorderWidth(float borderWidth) {
    this.borderWidth = borderWidth;
    borderPaint.setStrokeWidth(borderWidth);
    updateClipPath(getWidth(), getHeight());
    invalidate();
  }

  public void setCornerRadius(float cornerRadius) {
    this.cornerRadius = cornerRadius;
    updateClipPath(getWidth(), getHeight());
    invalidate();
  }

  public void setRoundAsCircle(boolean roundAsCircle) {
    this.roundAsCircle = roundAsCircle;
    updateClipPath(getWidth(), getHeight());
    invalidate();
  }

  private void init(Context context, AttributeSet attrs) {
    // When attrs is null, as in the Context-only constructor, every lookup below returns its
    // default. Leaving the block closes the TypedArray.
    try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DraweeImageView)) {
      aspectRatio = typedArray.getFloat(R.styleable.DraweeImageView_viewAspectRatio, 0.0f);
      cornerRadius = typedArray.getDimension(R.styleable.DraweeImageView_cornerRadius, 0.0f);
      borderWidth = typedArray.getDimension(R.styleable.DraweeImageView_roundingBorderWidth, 0.0f);
      borderColor = typedArray.getColor(R.styleable.DraweeImageView_roundingBorderColor, Color.TRANSPARENT);
      roundAsCircle = typedArray.getBoolean(R.styleable.DraweeImageView_roundAsCircle, false);
    }

    // STROKE style draws centred on the shape outline, which is why the border geometry is inset
    // by half the width.
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);
    borderPaint.setColor(borderColor);

    clipPath = new Path();
  }

  private void updateBorderRect(int w, int h) {
    // Update the border rect's bounds
    final float halfBorderWidth = borderWidth / 2;
    borderRect.set(
            halfBorderWidth,
            halfBorderWidth,
            w - halfBorderWidth,
            h - halfBorderWidth);
  }

  private void updateClipPath(int w, int h) {
    // The path is reset first so that each call replaces the old shape instead of appending to it.
    clipPath.reset();

    final float x = w / 2f;
    final float y = (h / 2f);

    if (roundAsCircle) {
      // The clip radius is the full border width in from the edge, which matches the stroke's
      // inner edge. For example, in a 100x80 view with a 4px border, the clip radius is 36.
      final float radius = Math.min(x, y) - borderWidth;
      clipPath.addCircle(x, y, radius, Path.Direction.CW);
    } else if (cornerRadius > 0) {
      // Get the max radius that the path can be to not exclude any drawing
      final float maxRadius =
              Math.max(cornerRadius - (borderWidth > 0 ? borderWidth : 0), 0);
      // The rectangle is inset by the full border width, and the corner radius is reduced by that
      // width, with a floor of 0. For example, radius 12 with border 4 clips at radius 8 inside a
      // rectangle inset by 4.
      final RectF internalRect =
              new RectF(borderWidth > 0 ? borderWidth : 0,
                      borderWidth > 0 ? borderWidth : 0,
                      w - (borderWidth > 0 ? borderWidth : 0),
                      h - (borderWidth > 0 ? borderWidth : 0));
      clipPath.addRoundRect(internalRect, maxRadius, maxRadius, Path.Direction.CW);
    }
  }

}
