/*
 * Forwards screen-view tracking from an adapter to its host. sendScreenViewDataOnEnabledTrackers
 * takes a bitmask of enabled trackers from the host AnalyticsFragment, or else from the host
 * AnalyticsActivity. For each enabled id in Analytics.trackers it builds a payload with
 * screenViewDataForTracker and passes it to the activity through sendScreenViewDataOnTracker.
 */
package net.caldalor.maksapp.adapter.recycler.transparent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.activity.transparent.AnalyticsActivity;
import net.caldalor.maksapp.fragment.transparent.AnalyticsFragment;

import unnamed.Analytics;

public class AnalyticsRecyclerAdapter<T extends RecyclerView.ViewHolder> extends EmptyTransparentRecyclerAdapter<T> {

    public AnalyticsRecyclerAdapter(Fragment fragment, Object... args) {

        super(fragment, args);
    }

    public AnalyticsRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... args) {

        super(viewHolder, args);
    }

    public AnalyticsRecyclerAdapter(FragmentActivity activity, Object... args) {

        super(activity, args);
    }

    /**
     * Default of false; subclasses return true to opt in.
     */
    public boolean autoScreenViewEnabled() {

        return false;
    }

    /**
     * The fragment's mask takes priority over the activity's. When neither host type is present
     * the mask is 0, so no tracker is sent anything.
     */
    public int enabledTrackersForScreenView() {

        AnalyticsFragment analyticsFragment = getFragmentAs(AnalyticsFragment.class);

        if (analyticsFragment != null) {

            return analyticsFragment.enabledTrackersForScreenView();
        }

        AnalyticsActivity analyticsActivity = getFragmentActivityAs(AnalyticsActivity.class);

        if (analyticsActivity != null) {

            return analyticsActivity.enabledTrackersForScreenView();
        }

        return 0;
    }

    public void sendScreenViewDataOnEnabledTrackers(@Nullable Object screenViewData) {

        int enabledTrackersForScreenView = enabledTrackersForScreenView();

        for (int trackerId : Analytics.trackers) {

            // A tracker counts as enabled only if all of its bits are set: mask 0b0101 enables
            // tracker 0b0100 but skips tracker 0b0010.
            boolean enabled = (enabledTrackersForScreenView & trackerId) == trackerId;

            if (enabled) {

                sendScreenViewDataOnTracker(trackerId, screenViewDataForTracker(trackerId, screenViewData));
            }
        }
    }

    /**
     * Returns null for every tracker unless a subclass overrides it.
     */
    public Object screenViewDataForTracker(int trackerId, @Nullable Object screenViewData) {

        Object screenViewDataForTracker;

        screenViewDataForTracker = null;

        return screenViewDataForTracker;
    }

    /**
     * Delivery goes only through an AnalyticsActivity host; without one, the payload is not sent.
     */
    public void sendScreenViewDataOnTracker(int trackerId, Object screenViewDataForTracker) {

        AnalyticsActivity analyticsActivity = getFragmentActivityAs(AnalyticsActivity.class);

        if (analyticsActivity != null) {

            analyticsActivity.sendScreenViewDataOnTracker(trackerId, screenViewDataForTracker);
        }
    }
}
