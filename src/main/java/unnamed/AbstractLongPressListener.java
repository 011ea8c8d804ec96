package unnamed;

import android.os.Bundle;

import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

/**
 * Base of the long-press listeners of recycler rows. Each long press is tracked before the
 * subclass handles it, as RecyclerViewTouchListener tracks taps: a Firebase event named
 * getAnalyticsEventName with the getAnalyticsBundle bundle, and a Google Analytics event with
 * getAnalyticsItemName as action. A hook that returns null leaves its tracker out.
 */
public abstract class AbstractLongPressListener implements RecyclerTouchProcessor.LongPressListener {

    private static final int GOOGLE_ANALYTICS_TRACKERS = 4369;

    @Override
    public boolean isLongPressEnabled() {
        return true;
    }

    @Override
    public boolean chekForHasAdapterView() {
        return false;
    }

    @Override
    public void onLongPressItem(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        onLongPress(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
    }

    public void onLongPress(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        String eventName = getAnalyticsEventName(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        if (eventName == null) {
            return;
        }
        Bundle params = getAnalyticsBundle(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        if (params != null) {
            Analytics.getInstance().logFirebaseEvent(eventName, params);
        }
        String label = getAnalyticsItemName(adapter_index, chekForHasAdapterView, section, itemData_array_index, itemData);
        if (label != null) {
            Analytics.getInstance().sendMultipleGoogleAnalyticsEvent(GOOGLE_ANALYTICS_TRACKERS, eventName, label);
        }
    }

    public Bundle getAnalyticsBundle(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }

    public String getAnalyticsEventName(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }

    public String getAnalyticsItemName(int adapter_index, boolean chekForHasAdapterView, SectionConfig section, int itemData_array_index, Object itemData) {
        return null;
    }
}
