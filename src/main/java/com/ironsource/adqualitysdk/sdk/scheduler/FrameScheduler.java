package com.ironsource.adqualitysdk.sdk.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashMap;

/**
 * Frame-based scheduler with key-based deduplication.
 * <p>
 * Collects {@link Task2} instances into a pending map keyed by {@link TaskKey}.
 * Pending tasks are flushed from a {@link Choreographer.FrameCallback}.
 */
public final class FrameScheduler {

    /**
     * Pending tasks keyed by {@link TaskKey}.
     */
    private HashMap<TaskKey, Task2> pending = new HashMap<>();

    /**
     * Handler bound to the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Frame callback of the current flush.
     */
    private Choreographer.FrameCallback frameCallback;

    private FrameProvider frameProvider;

    /**
     * Set while a flush is posted; prevents a second flush from being posted
     * before the first one has run.
     */
    private boolean scheduled;

    /**
     * Singleton instance, created under the class lock.
     */
    private static FrameScheduler instance;

    private FrameScheduler() {}

    /**
     * Returns the singleton instance.
     */
    public static synchronized FrameScheduler getInstance() {
        if (instance == null) {
            instance = new FrameScheduler();
        }
        return instance;
    }

    /**
     * Places a task for the given key in the pending map and triggers a flush.
     * If the key already exists, the new task replaces the old one.
     *
     * @param key the deduplication key.
     */
    public final void schedule(final TaskKey key) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pending.put(key, new Task2() {
                    @Override
                    public void runTask() {
                        key.onFrame();
                    }
                });
                startFlush(FrameScheduler.this);
            }
        });
    }

    /**
     * Removes a pending task by key.
     *
     * @param taskKey the deduplication key to remove.
     */
    public final void unschedule(final TaskKey taskKey) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pending.remove(taskKey);
            }
        });
    }

    /**
     * Clears all pending tasks.
     */
    public final synchronized void clearAll() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pending.clear();
            }
        });
    }

    /**
     * Posts a single flush if one isn't already pending and there is work to do.
     * The pending tasks are copied when the frame arrives.
     */
    public static void startFlush(final FrameScheduler scheduler) {
        if (!scheduler.scheduled && !scheduler.pending.isEmpty()) {
            scheduler.scheduled = true;
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final Choreographer.FrameCallback callback = new Choreographer.FrameCallback() {
                        @Override
                        public void doFrame(long frameTimeNanos) {
                            clearScheduled(scheduler);

                            // Run each task of this frame's snapshot, taken out of the pending map
                            HashMap<TaskKey, Task2> tasks = copyPending(scheduler);
                            getPending(scheduler).clear();
                            for (Task2 task : tasks.values()) {
                                task.run();
                            }
                        }
                    };
                    setFrameCallback(scheduler, callback);
                    getHandler(scheduler).post(new Runnable() {
                        @Override
                        public void run() {
                            Choreographer.getInstance().postFrameCallback(callback);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns a copy of the pending tasks map
     *
     * @return copy of the pending tasks map
     */
    public static HashMap<TaskKey, Task2> copyPending(FrameScheduler scheduler) {
        return new HashMap<>(scheduler.pending);
    }

    /**
     * Returns the live pending tasks map.
     */
    public static HashMap<TaskKey, Task2> getPending(FrameScheduler scheduler) {
        return scheduler.pending;
    }

    /**
     * Returns the main looper handler.
     */
    public static Handler getHandler(FrameScheduler scheduler) {
        return scheduler.mainHandler;
    }

    /**
     * Returns whether a flush is posted.
     */
    public static boolean isScheduled(FrameScheduler scheduler) {
        return scheduler.scheduled;
    }

    /**
     * Marks the posted flush as done.
     *
     * @return the new value, always false.
     */
    public static boolean clearScheduled(FrameScheduler scheduler) {
        scheduler.scheduled = false;
        return false;
    }

    /**
     * Sets the frame callback for this scheduler.
     * @param callback The frame callback to set.
     * @return The frame callback that was set.
     */
    public static Choreographer.FrameCallback setFrameCallback(FrameScheduler scheduler, Choreographer.FrameCallback callback) {
        scheduler.frameCallback = callback;
        return callback;
    }

    /**
     * Sets the frame provider for this scheduler.
     * @param frameProvider The frame provider to set.
     * @return The frame provider that was set.
     */
    public static FrameProvider setFrameProvider(FrameScheduler scheduler, FrameProvider frameProvider) {
        scheduler.frameProvider = frameProvider;
        return frameProvider;
    }

    /**
     * Returns the registered {@link FrameProvider}, or null if none was set.
     */
    public static FrameProvider getFrameProvider(FrameScheduler scheduler) {
        return scheduler.frameProvider;
    }

    /**
     * Returns the registered {@link Choreographer.FrameCallback}, or null if none was set.
     */
    public static Choreographer.FrameCallback getFrameCallback(FrameScheduler scheduler) {
        return scheduler.frameCallback;
    }
}
