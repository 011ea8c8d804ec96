/*
 * Attaches a BottomSheetBehavior during makeContentViewConnections, which runs right after the
 * content view is set, so subclasses can use bottomSheetBehavior from then on. Both hooks default
 * to off, so nothing is attached unless a subclass overrides them.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * When a subclass enables it, the view group of bottomSheetBehaviorViewGroupResId becomes a
 * bottom sheet, controlled through bottomSheetBehavior.
 */
public abstract class BottomSheetActivity extends FloatingActionButtonActivity {

    /**
     * This stays null when the sheet is disabled or its view is not found, so code using it has to
     * check for null.
     */
    protected BottomSheetBehavior<View> bottomSheetBehavior;

    /**
     * Id of the view group that acts as the bottom sheet; it must be a child of a
     * CoordinatorLayout.
     */
    public int bottomSheetBehaviorViewGroupResId() {
        return 0;
    }

    public boolean isBottomSheetBehaviorEnabled() {
        return false;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        if (isBottomSheetBehaviorEnabled()) {
            View bottomSheet = findViewById(bottomSheetBehaviorViewGroupResId());
            if (bottomSheet != null) {
                // BottomSheetBehavior.from throws IllegalArgumentException unless the view's
                // layout params belong to a CoordinatorLayout and carry a BottomSheetBehavior.
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            }
        }
    }
}
