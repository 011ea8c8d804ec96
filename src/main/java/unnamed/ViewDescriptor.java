package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the click listeners of views whose taps are tracked, such as switches. Subclasses call
 * super.onClick first, which sends a Firebase event named getEventName with the getEventBundle
 * bundle (its content type set to getIdentifier), and a Google Analytics event with getEventName
 * as category and getEventLabel as action. A hook that returns null leaves its tracker out.
 */
public abstract class ViewDescriptor implements View.OnClickListener {

    /**
     * The tracker set the app sends its Google Analytics events to, as in AnalyticsActivity.
     */
    private static final int GOOGLE_ANALYTICS_TRACKERS = 4369;

    @Override
    public void onClick(View view) {
        String eventName = getEventName(view);
        if (eventName == null) {
            return;
        }
        Bundle bundle = getEventBundle(view);
        if (bundle != null) {
            String identifier = getIdentifier(view);
            if (identifier != null) {
                bundle.putString("content_type", identifier);
            }
            Analytics.getInstance().logFirebaseEvent(eventName, bundle);
        }
        String label = getEventLabel(view);
        if (label != null) {
            Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(GOOGLE_ANALYTICS_TRACKERS, eventName, label);
        }
    }

    public String getIdentifier(View view) {
        return null;
    }

    public String getEventName(View view) {
        return null;
    }

    public String getEventLabel(View view) {
        return null;
    }

    public Bundle getEventBundle(View view) {
        return null;
    }
}
