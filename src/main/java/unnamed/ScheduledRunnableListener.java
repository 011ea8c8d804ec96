/*
 * Receives both the scheduling notice and each tick, so one listener can tell runnables apart by
 * tag and name.
 */
package unnamed;

/**
 * Told when a ScheduledRunnable is scheduled and each time it runs; tag and name are the two
 * values its builder was given.
 */
public interface ScheduledRunnableListener {

    void runnableScheduled(String tag, String name, ScheduledRunnable scheduledRunnable);

    void scheduledRunnableTick(String tag, String name, ScheduledRunnable scheduledRunnable);
}
