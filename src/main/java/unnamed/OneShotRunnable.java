/*
 * A ScheduledRunnable that runs once on a ScheduledExecutorService after a fixed delay, set up
 * through a fluent Builder. schedule always makes a new future. scheduleV2 lets the base class act
 * first, then schedules only when there is no future yet or a reschedule is asked for. The future,
 * time unit and listener hooks come from ScheduledRunnable.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs once, delay time units after it is scheduled; scheduling it again starts a new delay.
 */
public class OneShotRunnable extends ScheduledRunnable {
    /**
     * Counted in the builder's time unit. The builder default of zero runs the task as soon as an
     * executor thread is free.
     */
    private final long delay;

    public OneShotRunnable(Builder builder) {
        super(builder);
        this.delay = builder.delay;
    }

    public void schedule(@NonNull ScheduledExecutorService scheduledExecutorService) {
        // In this path the scheduled hook is called before the future is made.
        callRunnableScheduled(scheduledExecutorService);
        future = scheduledExecutorService.schedule(this, delay, timeUnit);
    }

    @Override
    public void scheduleV2(ScheduledExecutorService scheduledExecutorService, boolean rescheduled) {
        super.scheduleV2(scheduledExecutorService, rescheduled);
        // With a future already set and no reschedule asked for, nothing is scheduled here, so the
        // pending run stays as it was.
        if (future == null || rescheduled) {
            future = scheduledExecutorService.schedule(this, delay, timeUnit);
            // In this path the hook comes after scheduling, the reverse of the order in schedule.
            callRunnableScheduledV2();
        }
    }

    public static class Builder extends ScheduledRunnable.Builder {
        private long delay;

        public Builder(String id, String name) {
            super(id, name);
        }

        public Builder(String id) {
            super(id);
        }

        public OneShotRunnable build() {
            return new OneShotRunnable(this);
        }

        /**
         * Read as a count of the unit given to setTimeUnit: 500 with MILLISECONDS waits half a
         * second.
         */
        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        /**
         * These setters fill the base builder's fields but return this Builder, so a chain can
         * still end in build().
         */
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
    }
}
