/*
 * Forwards every analytics report to AnalyticsHelper through one shared instance. The
 * single-tracker calls pass their arguments on unchanged. The multiple calls loop over trackers
 * and make one single-tracker call for each tracker the mask covers.
 */
package unnamed;

import android.os.Bundle;

import net.caldalor.maksapp.helpers.AnalyticsHelper;

/**
 * What screens call to report analytics; AnalyticsHelper, set up by the application, sends it.
 * The "multiple" calls take a mask of trackers and send once to each tracker whose bits are all
 * in the mask.
 */
public final class Analytics {

    /**
     * The trackers, each a bit of a screen's tracker mask (1 | 16 = 17 enables both).
     */
    public static final int[] trackers = {1, 16};

    /**
     * Built eagerly when the class loads, so getInstance needs no lock.
     */
    private static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return instance;
    }

    public void logFirebaseEvent(String eventName, Bundle bundle) {
        AnalyticsHelper.logFirebaseEvent(eventName, bundle);
    }

    public void sendGoogleAnalyticsEvent(Integer tracker, String category, String action) {
        AnalyticsHelper.sendGoogleAnalyticsEvent(tracker, category, action);
    }

    public void sendGoogleAnalyticsScreenView(Integer tracker, String screenName) {
        AnalyticsHelper.sendGoogleAnalyticsScreenView(tracker, screenName);
    }

    public void sendInternalGameEvent(String value, String action) {
        AnalyticsHelper.sendInternalGameEvent(value, action);
    }

    /**
     * A tracker is sent to only when all its bits are set. Mask 17 sends to 1 and 16, mask 16
     * sends to 16 alone, and mask 0 sends to none. A null mask throws NullPointerException when it
     * is unboxed.
     */
    public void sendMultipleGoogleAnalyticsEvent(Integer trackerMask, String category, String action) {
        for (int tracker : trackers) {
            if ((trackerMask & tracker) == tracker) {
                sendGoogleAnalyticsEvent(tracker, category, action);
            }
        }
    }

    /**
     * Same mask test as sendMultipleGoogleAnalyticsEvent, with one screen view for each matching
     * tracker.
     */
    public void sendMultipleGoogleAnalyticsScreenView(Integer trackerMask, String screenName) {
        for (int tracker : trackers) {
            if ((trackerMask & tracker) == tracker) {
                sendGoogleAnalyticsScreenView(tracker, screenName);
            }
        }
    }
}
