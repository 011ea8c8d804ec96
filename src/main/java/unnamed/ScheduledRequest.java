/*
 * Wraps a runnable for fixed-rate execution on a ScheduledExecutorService, with initial delay,
 * period and a reschedule flag set through the nested Builder. A counter records how many times
 * the request has been scheduled, so later schedules can start at once when the flag is on. Both
 * scheduling paths pass the base class's timeUnit to the executor and store the returned future.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledRequest extends ScheduledRunnable {
    private long initialDelay;
    private long period;
    /**
     * Raised once per scheduling, directly in scheduleAtFixedRate or through
     * callRunnableScheduledV2; only whether it is zero affects the delay.
     */
    private int scheduleCounter;
    private boolean ignoreInitialDelayAfterReschedule;

    /**
     * Defaults applied by both Builder constructors; their unit is whatever timeUnit the builder
     * holds.
     */
    public static final long DEFAULT_PERIOD = 10;
    public static final long DEFAULT_INITIAL_DELAY = 10;

    public ScheduledRequest(Builder builder) {
        super(builder);
        this.initialDelay = Builder.getInitialDelay(builder);
        this.period = Builder.getPeriod(builder);
        this.scheduleCounter = 0;
        this.ignoreInitialDelayAfterReschedule = Builder.getIgnoreInitialDelayAfterReschedule(builder);
    }

    @Override
    public void callRunnableScheduledV2() {
        super.callRunnableScheduledV2();
        scheduleCounter++;
    }

    public void scheduleAtFixedRate(@NonNull ScheduledExecutorService scheduledExecutorService) {
        callRunnableScheduled(scheduledExecutorService);
        // The first call waits initialDelay; with the flag set any later call starts immediately,
        // e.g. a delay of 10 becomes 0 on the second schedule. The counter is raised after
        // scheduling, so this call sees the previous count.
        future = scheduledExecutorService.scheduleAtFixedRate(this, ignoreInitialDelayAfterReschedule && scheduleCounter > 0 ? 0 : initialDelay, period, timeUnit);
        scheduleCounter++;
    }

    @Override
    public void scheduleV2(ScheduledExecutorService scheduledExecutorService, boolean rescheduled) {
        super.scheduleV2(scheduledExecutorService, rescheduled);
        long initialDelay = ignoreInitialDelayAfterReschedule && scheduleCounter > 0 ? 0 : this.initialDelay;
        // A new fixed-rate task is created only when none exists or a reschedule is requested;
        // otherwise the existing future is kept and the counter stays unchanged.
        if (future == null || rescheduled) {
            future = scheduledExecutorService.scheduleAtFixedRate(this, initialDelay, period, timeUnit);
            callRunnableScheduledV2();
        }
    }

    /**
     * Collects settings for ScheduledRequest; each setter returns this for chaining, and build()
     * hands the builder to the constructor, which copies values through the static getters.
     */
    public static class Builder extends ScheduledRunnable.Builder {
        private long initialDelay;
        private long period;
        private boolean ignoreInitialDelayAfterReschedule;

        public Builder(String id, String name) {
            super(id, name);
            initialDelay = DEFAULT_INITIAL_DELAY;
            period = DEFAULT_PERIOD;
        }

        public Builder(String id) {
            super(id);
            initialDelay = DEFAULT_INITIAL_DELAY;
            period = DEFAULT_PERIOD;
        }

        public static long getInitialDelay(Builder builder) {
            return builder.initialDelay;
        }

        public static long getPeriod(Builder builder) {
            return builder.period;
        }

        public static boolean getIgnoreInitialDelayAfterReschedule(Builder builder) {
            return builder.ignoreInitialDelayAfterReschedule;
        }

        public ScheduledRequest build() {
            return new ScheduledRequest(this);
        }

        public Builder setShouldRunOnMainLooper(boolean shouldRunOnMainLooper) {
            this.shouldRunOnMainLooper = shouldRunOnMainLooper;
            return this;
        }

        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setListener(ScheduledRunnableListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setScheduleType(ScheduleType scheduleType) {
            this.scheduleType = scheduleType;
            return this;
        }

        public Builder setRequestTag(String requestTag) {
            this.requestTag = requestTag;
            return this;
        }

        public Builder setInitialDelay(long initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setPeriod(long period) {
            this.period = period;
            return this;
        }

        /**
         * When true, every schedule after the first skips the initial delay.
         */
        public Builder setIgnoreInitialDelayAfterReschedule(boolean val) {
            ignoreInitialDelayAfterReschedule = val;
            return this;
        }
    }
}
