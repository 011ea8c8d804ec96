/*
 * Wraps AndroidX's delayed transition. A Slide limited to the one view is registered on the scene
 * root just before the visibility change, so the framework animates that change instead of
 * applying it at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Shows or hides a view by sliding it in from, or out to, one edge of the scene root.
 */
public abstract class TransitionHelper {

    /**
     * @param slideEdge  the edge the view slides from and to, a Gravity value (BOTTOM, START, ...)
     * @param visibility the visibility the view ends with (View.VISIBLE, View.GONE, ...)
     * @param listener   told when the slide starts and ends; may be null
     */
    public static void animateVisibility(ViewGroup sceneRoot, View view, int slideEdge, int visibility, long duration, @Nullable Transition.TransitionListener listener) {
        Transition slide = new Slide(slideEdge).setDuration(duration).addTarget(view);
        if (listener != null) {
            slide.addListener(listener);
        }
        // This must come before setVisibility; in the other order the change would happen
        // immediately with no slide.
        TransitionManager.beginDelayedTransition(sceneRoot, slide);
        view.setVisibility(visibility);
    }
}
