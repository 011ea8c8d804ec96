// Stand-in for the Prinerel ad server's viewability tracker (missing from the SDK copy in the tree):
// a tracked view counts as viewable once it is shown with at least half of its area on screen, and
// onViewViewable is called then (once, unless tracking repeats).
package prinerel.sdk.aasads.external;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public abstract class AASViewabilityTracker {

    private WeakReference<View> trackedView = new WeakReference<>(null);
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    private boolean paused;

    public abstract void onViewViewable();

    /**
     * Starts watching the view; a view already watched is left as it is.
     */
    protected void startViewabilityTracking(View view, boolean repeat) {
        if (trackedView.get() == view && preDrawListener != null) {
            return;
        }
        removeTracking();
        trackedView = new WeakReference<>(view);
        preDrawListener = () -> {
            View tracked = trackedView.get();
            if (!paused && tracked != null && isViewable(tracked)) {
                if (!repeat) {
                    removeTracking();
                }
                onViewViewable();
            }
            return true;
        };
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    protected void removeTracking() {
        View view = trackedView.get();
        if (view != null && preDrawListener != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        preDrawListener = null;
        trackedView = new WeakReference<>(null);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    private static boolean isViewable(View view) {
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return 2L * visible.width() * visible.height() >= (long) view.getWidth() * view.getHeight();
    }
}
