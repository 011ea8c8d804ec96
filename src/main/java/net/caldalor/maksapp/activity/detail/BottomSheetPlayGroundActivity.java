/*
 * Keeps a bottom sheet expanded and closes the screen when the sheet is hidden.
 * makeContentViewConnections binds the sheet behavior to the constraintLayout view and finishes
 * the activity on STATE_HIDDEN. addActivityTemporaryListeners registers a global layout listener
 * that forces the sheet open, and removeActivityTemporaryListeners unregisters it. Registration
 * happens only if the layout was found, so it relies on makeContentViewConnections running first.
 */
package net.caldalor.maksapp.activity.detail;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;

import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class BottomSheetPlayGroundActivity extends DetailActivity {

    private ConstraintLayout constraintLayout;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    @Override
    public void addActivityTemporaryListeners ( ) {
        super.addActivityTemporaryListeners();

        // Created lazily and reused across add calls. It reads bottomSheetBehavior when it fires,
        // and that field is set whenever constraintLayout is non-null, the same condition that
        // guards registration.
        if (onGlobalLayoutListener == null){
            // Fires on every layout pass, so any relayout pushes the sheet back to the expanded
            // state.
            onGlobalLayoutListener = () -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        if (constraintLayout != null){
            constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.onGlobalLayoutListener);
        }
    }

    @Override
    public int getContentViewResId ( ) {
        return LayoutResIds.act_pulse_detail;
    }

    @Override
    public void makeContentViewConnections ( ) {
        super.makeContentViewConnections();

        constraintLayout = findViewById(ViewIds2.constraintLayout);
        if (constraintLayout != null){
            bottomSheetBehavior = BottomSheetBehavior.from(constraintLayout);

            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()  {
                @Override
                public void onSlide ( View bottomSheet, float slideOffset ) {

                }

                @Override
                public void onStateChanged ( View bottomSheet, int newState ) {
                    // Reaching the hidden state ends the activity; other states are ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN){
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void removeActivityTemporaryListeners ( ) {
        super.removeActivityTemporaryListeners();

        if (constraintLayout != null && onGlobalLayoutListener != null){
            constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // Cleared even when the layout was missing, so the next add call builds a fresh listener.
        onGlobalLayoutListener = null;
    }
}
