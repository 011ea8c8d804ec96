/*
 * Receives a predictive back gesture in order: start, then progress updates, then either cancel or
 * invoke.
 */
package unnamed;

import android.window.BackEvent;

/**
 * Receives back-gesture progress as BackEvent, plus cancel and invoke signals.
 */
public interface BackAnimationHandler {
    void cancelBackProgress();

    void handleBackInvoked();

    void startBackProgress(BackEvent backEvent);

    void updateBackProgress(BackEvent backEvent);
}
