/*
 * Gives click listeners one analytics path. onClick asks three overridable hooks and sends only
 * what they return, so a subclass overrides just the hooks it needs.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the click listeners whose clicks are tracked. Subclasses call super.onClick first,
 * which sends a Firebase event named getEventName with the getEventParams bundle, and a Google
 * Analytics event with getEventName as category and getItemName as action. A hook that returns
 * null leaves its tracker out.
 */
public abstract class ContentClickTracker implements View.OnClickListener {

    /**
     * The tracker set the app sends its Google Analytics events to, as in AnalyticsActivity.
     */
    private static final int GOOGLE_ANALYTICS_TRACKERS = 4369;

    @Override
    public void onClick(View view) {
        String eventName = getEventName(view);
        // Without an event name nothing is sent at all, even if the other hooks return values;
        // since every default returns null, a tracker with no overrides sends nothing.
        if (eventName == null) {
            return;
        }
        Bundle params = getEventParams(view);
        if (params != null) {
            Analytics.getInstance().logFirebaseEvent(eventName, params);
        }
        String itemName = getItemName(view);
        if (itemName != null) {
            // Both trackers in Analytics.trackers, 1 and 16, have their bits set in 4369, so each
            // of them gets one event.
            Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(GOOGLE_ANALYTICS_TRACKERS, eventName, itemName);
        }
    }

    public String getEventName(View view) {
        return null;
    }

    public String getItemName(View view) {
        return null;
    }

    public Bundle getEventParams(View view) {
        return null;
    }
}
