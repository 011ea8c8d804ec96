/*
 * Routes screen-view and event reports from an activity to the Analytics singleton. On each
 * resume, if autoScreenViewEnabled returns true, it walks Analytics.trackers and keeps those whose
 * bits are all set in the enabledTrackersForScreenView mask. It then asks screenViewDataForTracker
 * for each kept tracker's payload and hands that payload to sendScreenViewDataOnTracker.
 * Subclasses opt in by overriding those three hooks; with the defaults (false, 0, null) nothing is
 * sent.
 */
package net.caldalor.maksapp.activity.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.maksapp.activity.base.BaseActivity;

import unnamed.Analytics;

public abstract class AnalyticsActivity extends BaseActivity {

    public boolean autoScreenViewEnabled () {

        return false;
    }

    public int enabledTrackersForScreenView() {

        return 0;
    }

    /**
     * Tracker 1 maps to the Google Analytics key and tracker 16 to the Firebase key; any other
     * value returns null.
     */
    public String getScreenViewNameKey(int tracker) {

        String defaultValue = null;
        switch (tracker) {

            case 1:
                defaultValue = "GoogleAnalyticsScreenName";
                break;
            case 16:
                defaultValue = "FireBaseScreenName";
                break;
        }
        return defaultValue;
    }

    public void logEventOnFireBase(String eventName, Bundle bundle) {

        Analytics.getInstance().logFirebaseEvent(eventName, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes a null defaultValue, so a screen view sent on resume depends only on what
        // screenViewDataForTracker returns.
        if (autoScreenViewEnabled()) {

            sendScreenViewDataOnEnabledTrackers(null);
        }
    }

    public Object screenViewDataForTracker(int tracker, @Nullable Object defaultValue) {

        return null;
    }

    public void sendEventOnGoogleAnalytics(Integer tracker, String category, String action) {

        Analytics.getInstance().sendGoogleAnalyticsEvent(tracker, category, action);
    }

    public void sendEventOnInternalGame(@NonNull String value, @NonNull String action) {

        Analytics.getInstance().sendInternalGameEvent(value, action);
    }

    public void sendEventOnMultipleGoogleAnalytics(Integer tracker, String category, String action) {

        Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(tracker, category, action);
    }

    public void sendScreenViewDataOnEnabledTrackers(@Nullable Object defaultValue) {

        int enabledTrackers = enabledTrackersForScreenView();
        int[] trackers = Analytics.trackers;
        for (int tracker : trackers) {

            // Example: with a mask of 17, tracker 1 passes (17 & 1 == 1) and tracker 16 passes (17
            // & 16 == 16), while 2 fails (17 & 2 == 0). A tracker value with several bits passes
            // only if all of them are set, and with the default mask of 0 any tracker with a set
            // bit is skipped.
            boolean trackScreenViewDataOnEnabledTracker = (enabledTrackers & tracker) == tracker;
            if (trackScreenViewDataOnEnabledTracker) {

                Object data = screenViewDataForTracker(tracker, defaultValue);
                sendScreenViewDataOnTracker(tracker, data);
            }
        }
    }

    /**
     * The payload type must match the tracker. Tracker 1 needs a String screen name, which is sent
     * to the trackers in mask 4369. Tracker 16 needs a Bundle, which is logged as a "view_item"
     * Firebase event. A null or wrongly typed payload, or any other tracker, sends nothing.
     */
    public void sendScreenViewDataOnTracker(int tracker, Object data) {

        switch (tracker) {

            case 1:
                String screenName = (data instanceof String) ? (String) data : null;
                if (screenName != null) {
                    sendScreenViewOnMultipleGoogleAnalytics(4369, screenName);
                }
                break;
            case 16:
                Bundle bundle = (data instanceof Bundle) ? (Bundle) data : null;
                if (bundle != null) {
                    logEventOnFireBase("view_item", bundle);
                }
                break;
        }
    }

    public void sendScreenViewOnGoogleAnalytics(Integer tracker, String screenName) {

        Analytics.getInstance().sendGoogleAnalyticsScreenView(tracker, screenName);
    }

    public void sendScreenViewOnMultipleGoogleAnalytics(Integer trackers, String screenName) {

        Analytics.getInstance().sendMultipleGoogleAnalyticsScreenView(trackers, screenName);
    }
}
