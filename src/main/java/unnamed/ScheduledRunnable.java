/*
 * Base for periodic or delayed work: a subclass schedules itself on an executor and keeps the
 * ScheduledFuture in future, and each run forwards a tick to the listener. The listener receives
 * runnableScheduled when scheduling is reported and scheduledRunnableTick on each run, both with
 * the Builder's tag and name. cancel and scheduleV2 act only on future, so a subclass must store
 * its future there for them to work.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runnable that a screen schedules on a ScheduledExecutorService. Each run reports
 * scheduledRunnableTick(tag, name, this) to its listener, on the main looper when asked. The
 * subclasses decide how it is scheduled: ScheduledRequest repeats at a fixed rate, OneShotRunnable
 * runs once after a delay.
 */
public abstract class ScheduledRunnable implements Runnable {

    /**
     * When the screen schedules the runnable: on every resume (cancelled on pause), after the
     * response or error response of the request named by getRequestTag, or only on demand.
     */
    public enum ScheduleType {
        LIFECYCLE_ON_RESUME,
        REQUEST_ON_RESPONSE,
        REQUEST_ON_ERROR_RESPONSE,
        MANUAL
    }

    private final String tag;
    private final String name;
    private final ScheduleType scheduleType;
    private final String requestTag;
    private final boolean shouldRunOnMainLooper;
    private final ScheduledRunnableListener listener;

    /**
     * Taken from the builder, SECONDS unless a subclass builder changes it; protected so
     * subclasses read it when scheduling.
     */
    protected TimeUnit timeUnit;
    protected ScheduledFuture<?> future;

    public ScheduledRunnable(Builder builder) {
        this.tag = builder.id;
        this.name = builder.name;
        this.scheduleType = builder.scheduleType;
        this.requestTag = builder.requestTag;
        this.shouldRunOnMainLooper = builder.shouldRunOnMainLooper;
        this.listener = builder.listener;
        this.timeUnit = builder.timeUnit;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    /**
     * Tag and name together, e.g. "AutoRefreshActivityScheduledRunnableTag#NewsDetailActivity".
     */
    public String getCompleteTag() {
        // Without a name the bare tag is returned, with no trailing "#".
        return (name != null) ? tag + "#" + name : tag;
    }

    public ScheduleType getScheduleType() {
        return scheduleType;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void callRunnableScheduled(@NonNull ScheduledExecutorService scheduledExecutorService) {
        if (listener != null) {
            listener.runnableScheduled(tag, name, this);
        }
    }

    /**
     * Reports scheduling in the same way as callRunnableScheduled, but takes no executor argument.
     */
    public void callRunnableScheduledV2() {
        if (listener != null) {
            listener.runnableScheduled(tag, name, this);
        }
    }

    /**
     * Subclasses schedule after this call. A rescheduled runnable drops its pending run first, so
     * it is never scheduled twice.
     */
    public void scheduleV2(ScheduledExecutorService scheduledExecutorService, boolean rescheduled) {
        if (future != null && rescheduled) {
            // Cancels without interrupting, so a run already in progress finishes; future still
            // holds the cancelled task until it is replaced.
            future.cancel(false);
        }
    }

    public void cancel(boolean mayInterruptIfRunning) {
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
            // Clearing future makes a second cancel call a no-op.
            future = null;
        }
    }

    @Override
    public void run() {
        // Without a listener every tick is skipped, but the schedule itself keeps running.
        if (listener == null) {
            return;
        }
        if (shouldRunOnMainLooper) {
            // A new Handler on the main looper posts the tick. Inside the lambda, this is still
            // the runnable, so the listener receives the runnable and not the lambda.
            new Handler(Looper.getMainLooper()).post(() -> listener.scheduledRunnableTick(tag, name, this));
        } else {
            listener.scheduledRunnableTick(tag, name, this);
        }
    }

    public static class Builder {
        /**
         * The fields are protected and have no setters here, so subclass builders fill in the
         * schedule type, request tag, looper choice and listener.
         */
        protected final String id;
        protected final String name;
        protected TimeUnit timeUnit = TimeUnit.SECONDS;
        protected ScheduleType scheduleType;
        protected String requestTag;
        protected boolean shouldRunOnMainLooper;
        protected ScheduledRunnableListener listener;

        public Builder(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public Builder(String id) {
            this(id, null);
        }
    }
}
