/*
 * Adds a periodic auto-refresh job to the scheduled runnables collected by the superclass whenever
 * isAutoRefreshEnabled returns true. Subclasses can tune the job through the schedule-type,
 * initial-delay and period hooks, which default to LIFECYCLE_ON_RESUME, 10 and 10. The times are
 * in seconds, the job is built with setShouldRunOnMainLooper(false), and this fragment is set as
 * its listener.
 */
package net.caldalor.maksapp.fragment.transparent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ScheduledRequest;
import unnamed.ScheduledRunnable;

public class AutoRefreshFragment extends ScheduledExecutorFragmentV4 {
    protected final static String AutoRefreshScheduledRunnableTag = "AutoRefreshFragmentScheduledRunnableTag";

    /**
     * Both defaults are read as seconds, because the builder below is given TimeUnit.SECONDS.
     */
    private final static long defaultAutoRefreshInitialDelay = 10L;
    private final static long defaultAutoRefreshPeriod = 10L;

    public AutoRefreshFragment() {
    }

    public Boolean isAutoRefreshEnabled() {
        return false;
    }

    public ScheduledRunnable.ScheduleType autoRefreshScheduleType() {
        return ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME;
    }

    public long autoRefreshInitialDelay() {
        return defaultAutoRefreshInitialDelay;
    }

    public long autoRefreshPeriod() {
        return defaultAutoRefreshPeriod;
    }

    @Override
    public List<ScheduledRunnable> getScheduledRunnableList() {
        List<ScheduledRunnable> tempScheduledRunnableList = super.getScheduledRunnableList();
        if (isAutoRefreshEnabled()) {
            // The superclass may return null, so a new list is created in that case to hold the
            // refresh job.
            if (tempScheduledRunnableList == null) {
                tempScheduledRunnableList = new ArrayList<>();
            }

            ScheduledRequest.Builder builder = new ScheduledRequest.Builder(AutoRefreshScheduledRunnableTag, getClass().getSimpleName());
            // With the defaults the builder is asked for a first run after 10 seconds and then one
            // every 10 seconds. setIgnoreInitialDelayAfterReschedule(true) is also passed, which
            // by its name drops the initial delay when the job is rescheduled.
            builder.setTimeUnit(TimeUnit.SECONDS).setScheduleType(autoRefreshScheduleType()).setInitialDelay(autoRefreshInitialDelay()).setShouldRunOnMainLooper(false).setListener(this).setPeriod(autoRefreshPeriod()).setIgnoreInitialDelayAfterReschedule(true);
            tempScheduledRunnableList.add(builder.build());
        }
        return tempScheduledRunnableList;
    }
}
