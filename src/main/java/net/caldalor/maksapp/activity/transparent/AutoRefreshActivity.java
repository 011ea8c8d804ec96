/*
 * Adds an optional periodic refresh task to the scheduled-task list that the superclass builds.
 * When isAutoRefreshEnabled returns true, getScheduledRunnableList appends one request tagged with
 * AutoRefreshScheduledRunnableTag and the class's simple name. That request uses the overridable
 * delay, period and schedule type, and has this activity as its listener. Auto refresh is off by
 * default, so the superclass list comes back unchanged.
 */
package net.caldalor.maksapp.activity.transparent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ScheduledRequest;
import unnamed.ScheduledRunnable;

public class AutoRefreshActivity extends ScheduledExecutorActivityV3 {

    protected static final String AutoRefreshScheduledRunnableTag = "AutoRefreshActivityScheduledRunnableTag";
    /**
     * Both defaults are in seconds, matching the TimeUnit.SECONDS set on the request: the first
     * run comes after 10 s and then every 10 s.
     */
    private static final long defaultAutoRefreshInitialDelay = 10;
    private static final long defaultAutoRefreshPeriod = 10;

    public long autoRefreshInitialDelay() {

        return defaultAutoRefreshInitialDelay;
    }

    public long autoRefreshPeriod() {

        return defaultAutoRefreshPeriod;
    }

    public ScheduledRunnable.ScheduleType autoRefreshScheduleType() {
        return ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME;
    }

    @Override
    public List<ScheduledRunnable> getScheduledRunnableList() {

        List<ScheduledRunnable> list;

        list = super.getScheduledRunnableList();

        if (isAutoRefreshEnabled()) {

            // The superclass may return null, so a new list is created to hold the task.
            if (list == null) {
                list = new ArrayList<>();
            }
            ScheduledRequest.Builder builder = new ScheduledRequest.Builder(AutoRefreshScheduledRunnableTag, this.getClass().getSimpleName());
            builder.setTimeUnit(TimeUnit.SECONDS)
                    .setScheduleType(autoRefreshScheduleType())
                    .setInitialDelay(autoRefreshInitialDelay())
                    .setShouldRunOnMainLooper(false)
                    .setListener(this)
                    .setPeriod(autoRefreshPeriod())
                    .setIgnoreInitialDelayAfterReschedule(true);
            ScheduledRunnable task = builder.build();
            list.add(task);
        }
        return list;
    }

    public Boolean isAutoRefreshEnabled() {

        return Boolean.FALSE;
    }
}
