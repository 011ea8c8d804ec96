/*
 * Drawable that paints an ActionBarContainer's backgrounds by reading the container's fields on
 * each call, so it follows the container's current split and stacked state. In split mode only the
 * split background is drawn and outlined. Otherwise the main background is drawn, then the stacked
 * background when the container is stacked. Alpha and color filter calls are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/** Draws the background drawables of an {@link ActionBarContainer}. */
public class ActionBarBackgroundDrawable extends Drawable {
  public final ActionBarContainer container;

  public ActionBarBackgroundDrawable(ActionBarContainer container) {
    this.container = container;
  }

  @Override
  public void draw(Canvas canvas) {
    if (container.mIsSplit) {
      if (container.mSplitBackground != null) {
        container.mSplitBackground.draw(canvas);
      }

    } else {
      if (container.mBackground != null) {
        container.mBackground.draw(canvas);
      }
      // Drawn after the main background so it paints on top; a stacked background is skipped
      // unless the container is also stacked.
      if (container.mStackedBackground != null && container.mIsStacked) {
        container.mStackedBackground.draw(canvas);
      }
    }
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void getOutline(Outline outline) {
    // The stacked background never feeds the outline; only the split or main background does.
    if (container.mIsSplit) {
      if (container.mSplitBackground != null) {
        container.mSplitBackground.getOutline(outline);
      }
    } else {
      if (container.mBackground != null) {
        container.mBackground.getOutline(outline);
      }
    }
  }
}
