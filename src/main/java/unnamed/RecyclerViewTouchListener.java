/*
 * Turns single taps on recycler rows into analytics events through three overridable hooks that
 * all receive the same tap arguments. Single taps are enabled and the adapter-view check is off by
 * default. Every hook returns null here, so a subclass that overrides none of them tracks nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

/**
 * Base of the tap listeners of recycler rows. Each tap is tracked before the subclass handles it:
 * a Firebase event named getEventName with the getEventParams bundle, and a Google Analytics event
 * with getEventName as category and getEventLabel as action. A hook that returns null leaves its
 * tracker out.
 */
public abstract class RecyclerViewTouchListener implements RecyclerTouchProcessor.SingleTapUpListener {

    /**
     * The tracker set the app sends its Google Analytics events to, as in AnalyticsActivity.
     */
    private static final int GOOGLE_ANALYTICS_TRACKERS = 4369;

    @Override
    public boolean isSingleTapEnabled() {
        return true;
    }

    @Override
    public boolean chekForHasAdapterView() {
        return false;
    }

    @Override
    public void onSingleTapUp(RecyclerView recyclerView, boolean chekForHasAdapterView, View optionalView, int adapter_index, SectionConfig section, int itemData_array_index, Object itemData) {
        String eventName = getEventName(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        // Without an event name neither tracker is called, even if params or a label are supplied.
        if (eventName == null) {
            return;
        }
        Bundle params = getEventParams(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        // Params and label are independent, so a subclass can send to Firebase only, to Google
        // Analytics only, or to both.
        if (params != null) {
            Analytics.getInstance().logFirebaseEvent(eventName, params);
        }
        String label = getEventLabel(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        if (label != null) {
            Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(GOOGLE_ANALYTICS_TRACKERS, eventName, label);
        }
    }

    /**
     * Asked first on every tap; the hooks are plain methods, so overriding any one of them is
     * optional.
     */
    public String getEventName(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }

    public String getEventLabel(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }

    public Bundle getEventParams(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }
}
