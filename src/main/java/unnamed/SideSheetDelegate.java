/*
 * Geometry for a side sheet anchored to the parent's right edge. It turns the behavior's parent
 * width, child width and inner margin into the hidden and expanded left offsets, the slide
 * fraction, and the decisions made when a drag is released. It also keeps a coplanar sibling's
 * right margin in step with the sheet.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDelegate extends SheetDragCallback {
   final SideSheetBehavior<? extends View> sheetBehavior;

   public SideSheetDelegate(SideSheetBehavior<? extends View> sheetBehavior) {
    this.sheetBehavior = sheetBehavior;
  }

  @Override
  public int getParentInnerEdge(CoordinatorLayout parent) {
    return parent.getRight();
  }

  @Override
  public int getMaxViewPositionHorizontal() {
    return sheetBehavior.getParentWidth();
  }

  @Override
  public int getHiddenOffset() {
    // Hidden means the sheet's left edge sits at the parent width, fully off the right side.
    return sheetBehavior.getParentWidth();
  }

  @Override
  public int getExpandedOffset() {
    // Parent 1080, child 400 and margin 16 give 664; the result is clamped to 0 when the sheet and
    // margin are wider than the parent.
    return Math.max(0, getHiddenOffset() - sheetBehavior.getChildWidth() - sheetBehavior.getInnerMargin());
  }

  @Override
  public int getMinViewPositionHorizontal() {
    return getExpandedOffset();
  }

  @Override
  public int getSheetEdge() {
    return 0;
  }

  @Override
  public int getOuterEdge(View child) {
    return child.getLeft() - sheetBehavior.getInnerMargin();
  }

  @Override
  public float calculateSlideOffset(int left) {
    // Gives 1 at the expanded offset and 0 when hidden; with 1080 and 664, left 872 gives 208 /
    // 416 = 0.5.
    return (float) (getHiddenOffset() - left) / (getHiddenOffset() - getExpandedOffset());
  }

  @Override
  public boolean isExpandingOutwards(float xVelocity) {
    // Negative x velocity moves the sheet left, out from the right edge.
    return xVelocity < 0;
  }

  @Override
  public boolean isReleasedCloseToOriginEdge(View child) {
    // True when the left edge is past the midpoint toward hidden, for example beyond 872 with
    // offsets 1080 and 664.
    return child.getLeft() > (getHiddenOffset() + getExpandedOffset()) / 2;
  }

  @Override
  public boolean shouldHide(View releasedChild, float yVelocity) {
    // Projects the right edge by velocity times the hide friction and hides when the magnitude of
    // that projection exceeds the threshold.
    return Math.abs(releasedChild.getRight() + (yVelocity * sheetBehavior.getHideFriction()))
        > sheetBehavior.getHideThreshold();
  }

  @Override
  public boolean isSwipeSignificant(float xVelocity, float yVelocity) {
    return Velocities.isSwipeMostlyHorizontal(xVelocity, yVelocity)
        && Math.abs(xVelocity) > sheetBehavior.getSignificantVelocityThreshold();
  }

  @Override
  public void updateCoplanarSiblingLayoutParams(ViewGroup.MarginLayoutParams mlp, int top, int right) {
    int parentWidth = sheetBehavior.getParentWidth();
    // Setting the margin only while top is at most the parent width keeps it from going negative.
    if (top <= parentWidth) {
      mlp.rightMargin = parentWidth - top;
    }
  }

  @Override
  public void updateCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams mlp, int sheetLeft) {
    mlp.rightMargin = sheetLeft;
  }

  @Override
  public int getCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams mlp) {
    return mlp.rightMargin;
  }

  @Override
  public int calculateInnerMargin(ViewGroup.MarginLayoutParams mlp) {
    return mlp.rightMargin;
  }
}
