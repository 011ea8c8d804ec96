/*
 * Forwards analytics events and screen views from a dialog to its host activity, which is looked
 * up as an AnalyticsActivity on every call. Screen views can also be sent automatically in
 * onCreate. A subclass turns that on with autoScreenViewEnabled, picks trackers with the bit mask
 * from enabledTrackersForScreenView and supplies each tracker's payload from
 * screenViewDataForTracker. With the defaults here nothing is sent, since auto sending is off, the
 * mask is 0 and the payload is null. Only getScreenViewNameKey and sendScreenViewDataOnTracker
 * check for a missing activity.
 */
package net.caldalor.maksapp.fragment.dialog.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.caldalor.maksapp.activity.transparent.AnalyticsActivity;

import unnamed.Analytics;

public class AnalyticsDialogFragment extends EmptyTransparentDialogFragment {
    /**
     * Returns null when getActivityAs yields no activity; otherwise it returns the host's key for
     * trackerId.
     */
    private String getScreenViewNameKey(int trackerId) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        if (activity != null) {
            return activity.getScreenViewNameKey(trackerId);
        } else {
            return null;
        }
    }

    public boolean autoScreenViewEnabled() {
        return false;
    }

    public int enabledTrackersForScreenView() {
        return 0;
    }

    public void logEventOnFireBase(String eventName, Bundle bundle) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.logEventOnFireBase(eventName, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle inState) {
        super.onCreate(inState);
        if (autoScreenViewEnabled()) {
            sendScreenViewDataOnEnabledTrackers(null);
        }
    }

    public Object screenViewDataForTracker(int trackerId
            , @Nullable Object parameters) {
        return null;
    }

    public void sendEventOnGoogleAnalytics(Integer trackerId, String action, String name) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnGoogleAnalytics(trackerId, action, name);
    }

    public void sendEventOnInternalGame(@NonNull String action, @NonNull String name) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnInternalGame(action, name);
    }

    public void sendEventOnMultipleGoogleAnalytics(Integer trackerId, String action, String name) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendEventOnMultipleGoogleAnalytics(trackerId, action, name);
    }

    public void sendScreenViewDataOnEnabledTrackers(@Nullable Object parameters) {
        int filterTrackerFlag = enabledTrackersForScreenView();
        // A tracker is sent when all its bits are set in the mask. With a mask of 6, an id of 2
        // passes since 6 & 2 is 2, and an id of 1 fails since 6 & 1 is 0. An id of 0 would pass
        // under any mask.
        for (int trackerId : Analytics.trackers) {
            if ((filterTrackerFlag & trackerId) == trackerId) {
                Object data = screenViewDataForTracker(trackerId, parameters);
                sendScreenViewDataOnTracker(trackerId, data);
            }
        }
    }

    public void sendScreenViewDataOnTracker(int trackerId, Object data) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        // Without a host activity the screen view is dropped without error.
        if (activity != null) {
            activity.sendScreenViewDataOnTracker(trackerId, data);
        }
    }

    public void sendScreenViewOnGoogleAnalytics(Integer trackerId, String name) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendScreenViewOnGoogleAnalytics(trackerId, name);
    }

    public void sendScreenViewOnMultipleGoogleAnalytics(Integer trackerId, String name) {
        AnalyticsActivity activity = getActivityAs(AnalyticsActivity.class);
        activity.sendScreenViewOnMultipleGoogleAnalytics(trackerId, name);
    }
}
