/*
 * Forwards this fragment's ScheduledRunnable list to a ScheduledExecutorActivityV2 host, grouped
 * by ScheduleType trigger. The list is fetched in onCreate. Adding temporary listeners schedules
 * LIFECYCLE_ON_RESUME entries, and each successful response schedules REQUEST_ON_RESPONSE entries
 * along with the request tag. Removing temporary listeners shuts down the LIFECYCLE_ON_RESUME
 * group, and removing persistent listeners shuts down the REQUEST_ON_RESPONSE group. The listener
 * callbacks are empty.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.transparent.ScheduledExecutorActivityV2;

import unnamed.ScheduledRunnable;
import unnamed.ScheduledRunnableListener;

public class ScheduledExecutorFragmentV3 extends JsonRequestFragment implements ScheduledRunnableListener {
    private List<ScheduledRunnable> scheduledRunnableList;

    /**
     * Shorthand for triggers that carry no request tag.
     */
    public void scheduleExecutorServices(ScheduledRunnable.ScheduleType trigger) {
        scheduleExecutorServices(trigger, null);
    }

    /**
     * Refetches only when the list is null or empty, so a list that already holds entries is kept.
     */
    private void fetchScheduledRunnableList() {
        if (scheduledRunnableList == null || scheduledRunnableList.isEmpty()) {
            scheduledRunnableList = getScheduledRunnableList();
        }
    }

    @Override
    public void addFragmentTemporaryListeners() {
        super.addFragmentTemporaryListeners();
        scheduleExecutorServices(ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME);
    }

    /**
     * Returns null here, which leaves the list null and is passed to the activity as is.
     */
    public List<ScheduledRunnable> getScheduledRunnableList() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchScheduledRunnableList();
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> params) {
        super.onResponse(response, tag, headers, params);
        // Runs after the base handling and forwards the request tag with the trigger.
        scheduleExecutorServices(ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE, tag);
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();
        shutdownExecutorServices(ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE);
    }

    @Override
    public void removeFragmentTemporaryListeners() {
        super.removeFragmentTemporaryListeners();
        shutdownExecutorServices(ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME);
    }

    /**
     * Empty listener callback; nothing reacts when a runnable is scheduled.
     */
    @Override
    public void runnableScheduled(String key, String tag, ScheduledRunnable scheduledRunnable) {
    }

    /**
     * Does nothing when the host is not reachable as ScheduledExecutorActivityV2.
     */
    public void scheduleExecutorServices(ScheduledRunnable.ScheduleType trigger, @Nullable Object tag) {
        ScheduledExecutorActivityV2 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV2.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.scheduleExecutorServices(scheduledRunnableList, trigger, tag);
        }
    }

    @Override
    public void scheduledRunnableTick(String key, String tag, ScheduledRunnable scheduledRunnable) {
    }

    public void shutdownExecutorServices(ScheduledRunnable.ScheduleType trigger) {
        ScheduledExecutorActivityV2 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV2.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.shutdownExecutorServices(scheduledRunnableList, trigger);
        }
    }
}
