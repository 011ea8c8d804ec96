/*
 * Keeps one single-thread ScheduledExecutorService per tag and starts, stops and restarts them
 * according to per-tag ExecutorMetadata. onCreate fills scheduledExecutorMetadataList from
 * getScheduledExecutorsMetadatas, which subclasses override. Executors marked TEMPORARY_LISTENERS
 * are then scheduled in addActivityTemporaryListeners and shut down in
 * removeActivityTemporaryListeners, and MANUAL ones are restarted through
 * manualScheduleExecutorService. Three fields hold the shared state: the tag-to-executor map, the
 * tags currently marked running, and the tags whose old executor was found terminated, which lets
 * a later start skip its initial delay. A tag is scheduled only if it is not already marked
 * running and its executor is live.
 */
package net.caldalor.maksapp.activity.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.caldalor.maksapp.activity.base.BaseActivity;

import unnamed.ExecutorMetadata;

public class ScheduledExecutorActivity extends BaseActivity
{

    /**
     * maintaining a list of tags of the currently running ScheduledExecutorServices.
     */
    private final List<String> runningScheduledExecutorTags = new ArrayList<>();
    /**
     * maintaining a list of tags for ScheduledExecutorServices that were found terminated
     * when they were initialized again.
     */
    private final List<String> everTerminatedScheduledExecutorTags = new ArrayList<>();
    /**
     * metadata of the scheduled executors of this activity. Populated on create (onCreate);
     */
    @Nullable
    private List<ExecutorMetadata> scheduledExecutorMetadataList = null;

    /**
     * An entry can still hold a shut-down executor until initializeExecutorService replaces it.
     */
    private final HashMap<String, ScheduledExecutorService> scheduledExecutorServices = new HashMap<>();

    /**
     * Tags are compared ignoring case and the first match wins. list must not be null, since this
     * overload has no null check.
     */
    @Nullable
    public ExecutorMetadata getScheduledExecutorMetadata(List<ExecutorMetadata> list, @NonNull String tag) {

        ExecutorMetadata metadata = null;
        for (ExecutorMetadata item : list) {

            if (item.getTag().equalsIgnoreCase(tag)) {

                metadata = item;
                break;
            }
        }
        return metadata;
    }

    @Override
    public void addActivityTemporaryListeners() {
        super.addActivityTemporaryListeners();

        // With the base default of no metadata the filter returns null, and nothing is scheduled.
        List<ExecutorMetadata> temporaryListenersMetadataList = getScheduledExecutorMetadata(scheduledExecutorMetadataList, ExecutorMetadata.InitLocation.TEMPORARY_LISTENERS);
        if (temporaryListenersMetadataList != null && !temporaryListenersMetadataList.isEmpty()) {

            for (ExecutorMetadata temporarylistenerMetadata : temporaryListenersMetadataList) {

                // schedule is true, so each matching tag starts unless it is already marked
                // running.
                scheduleExecutorService(scheduledExecutorMetadataList, scheduledExecutorServices, everTerminatedScheduledExecutorTags, runningScheduledExecutorTags, true, temporarylistenerMetadata.getTag());
            }
        }
    }

    public void addScheduledExecutor(HashMap<String, ScheduledExecutorService> scheduledExecutors, @NonNull String tag, @NonNull ScheduledExecutorService scheduledExecutorService) {

        if (scheduledExecutors == null) {
            scheduledExecutors = new HashMap<>();
        }
        scheduledExecutors.put(tag, scheduledExecutorService);
    }

    /**
     * A tag can be added more than once; later code only checks whether it is present.
     */
    public void addToEverTerminatedScheduledExecutorTags(List<String> everTerminatedScheduledExecutorTags, @NonNull String tag) {

        if (everTerminatedScheduledExecutorTags == null) {
            everTerminatedScheduledExecutorTags = new ArrayList<>();
        }
        everTerminatedScheduledExecutorTags.add(tag);
    }

    @Nullable
    public ScheduledExecutorService getScheduledExecutor(HashMap<String, ScheduledExecutorService> scheduledExecutorServices, @NonNull String tag) {

        return (scheduledExecutorServices != null) ? scheduledExecutorServices.get(tag) : null;
    }

    /**
     * A helper method for getting metadata of a specified executor initLocation
     * <p>
     * Returns null if no executor has that initLocation
     */
    @Nullable
    public List<ExecutorMetadata> getScheduledExecutorMetadata(List<ExecutorMetadata> list, ExecutorMetadata.InitLocation initLocation) {

        // Stays null rather than empty when nothing matches, which is why callers check both null
        // and isEmpty.
        List<ExecutorMetadata> metadataList = null;
        if (list != null) {

            for (ExecutorMetadata metadata : list) {

                if (metadata.getInitLocation() == initLocation) {

                    if (metadataList == null) {
                        metadataList = new ArrayList<>();
                    }
                    metadataList.add(metadata);
                }
            }
        }
        return metadataList;
    }

    @Nullable
    public List<ExecutorMetadata> getScheduledExecutorsMetadatas() {

        return null;
    }

    public void initializeExecutorService(HashMap<String, ScheduledExecutorService> scheduledExecutors, List<String> everTerminatedScheduledExecutorTags, @NonNull String tag) {

        ScheduledExecutorService service = getScheduledExecutor(scheduledExecutors, tag);
        // A terminated old executor is recorded so that a later schedule can skip the initial
        // delay; an executor not yet shut down is kept, otherwise the old entry is replaced by a
        // new executor.
        if (service != null && !service.isShutdown()) {
            return;
        }
        // An executor that was shut down and has finished its tasks reports isTerminated, so its
        // tag is recorded. One that was shut down but is still finishing a task is replaced
        // without being recorded.
        if (service != null && service.isTerminated()) {

            addToEverTerminatedScheduledExecutorTags(everTerminatedScheduledExecutorTags, tag);
        }
        // put replaces the old executor in the map; the old one is not awaited.
        service = Executors.newSingleThreadScheduledExecutor();
        addScheduledExecutor(scheduledExecutors, tag, service);
    }

    public boolean isScheduledExecutorEverTerminated(List<String> everTerminatedScheduledExecutorTags, @NonNull String tag) {

        return (everTerminatedScheduledExecutorTags != null) && everTerminatedScheduledExecutorTags.contains(tag);
    }

    public boolean isScheduledExecutorRunning(List<String> runningScheduledExecutorTags, @NonNull String tag) {

        return (runningScheduledExecutorTags != null) && runningScheduledExecutorTags.contains(tag);
    }

    /**
     * restarts an executor if metadata.InitLocation == MANUAL
     */

    public void manualScheduleExecutorService(List<ExecutorMetadata> metadataList, HashMap<String, ScheduledExecutorService> scheduledExecutorServices, List<String> everTerminatedScheduledExecutorTags, List<String> runningScheduledExecutorTags, @NonNull String tag) {

        ExecutorMetadata metadata = getScheduledExecutorMetadata(metadataList, tag);
        // Only MANUAL metadata is restarted. Shutting down first clears the running mark, so the
        // scheduling call that follows is not skipped.
        if (metadata != null && metadata.getInitLocation() == ExecutorMetadata.InitLocation.MANUAL) {

            shutDownExecutorService(scheduledExecutorServices, tag);
            // The old executor is now shut down, so initializeExecutorService creates a new one.
            // If the old one had already terminated, its tag is recorded and the delay may drop to
            // 0.
            scheduleExecutorService(metadataList, scheduledExecutorServices, everTerminatedScheduledExecutorTags, runningScheduledExecutorTags, true, tag);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Read once here. It must be set before addActivityTemporaryListeners runs, or no
        // temporary-listener executor is found.
        scheduledExecutorMetadataList = getScheduledExecutorsMetadatas();
    }

    @Override
    public void removeActivityTemporaryListeners() {
        super.removeActivityTemporaryListeners();

        List<ExecutorMetadata> temporaryListenersMetadataList = getScheduledExecutorMetadata(scheduledExecutorMetadataList, ExecutorMetadata.InitLocation.TEMPORARY_LISTENERS);
        if (temporaryListenersMetadataList != null && !temporaryListenersMetadataList.isEmpty()) {

            for (ExecutorMetadata temporarylistenerMetadata : temporaryListenersMetadataList) {

                // With the JDK's default policy, shutdown cancels a periodic task, while a pending
                // one-shot delayed task still runs.
                shutDownExecutorService(scheduledExecutorServices, temporarylistenerMetadata.getTag());
            }
        }
    }

    public void scheduleExecutorService(List<ExecutorMetadata> metadataList, HashMap<String, ScheduledExecutorService> scheduledExecutorServices, List<String> everTerminatedScheduledExecutorTags, List<String> runningScheduledExecutorTags, boolean schedule, @NonNull String tag) {

        ExecutorMetadata metadata = getScheduledExecutorMetadata(metadataList, tag);
        // Does nothing when the tag has no metadata or schedule is false.
        if (metadata != null && schedule) {

            Objects.toString(scheduledExecutorServices);
            // A new executor is created for the tag unless one not yet shut down already exists.
            initializeExecutorService(scheduledExecutorServices, everTerminatedScheduledExecutorTags, tag);
            Objects.toString(scheduledExecutorServices);
            ScheduledExecutorService runnableExecutorService = getScheduledExecutor(scheduledExecutorServices, tag);
            // The running check stops a second task from being scheduled for the same tag when add
            // is called twice without a remove in between.
            if (

                    runnableExecutorService != null &&
                            !runnableExecutorService.isShutdown() &&
                            !runnableExecutorService.isTerminated() &&
                            !isScheduledExecutorRunning(runningScheduledExecutorTags, tag)
            ) {

                // The tag is marked running before scheduling; only shutDownExecutorService clears
                // the mark.
                setScheduledExecutorRunning(runningScheduledExecutorTags, tag, true);

                // Example: a tag with an initial delay of 5, whose earlier executor was found
                // terminated and whose metadata allows overwriting, starts at 0. Otherwise it
                // waits 5 time units first. The terminated record is never removed, so this holds
                // for every later start of that tag.
                long initialDelay = (
                        isScheduledExecutorEverTerminated(everTerminatedScheduledExecutorTags, tag) &&
                                metadata.isShouldOverwriteDelayAfterTerminating()
                ) ? 0 : metadata.getInitialDelay();

                switch (metadata.getExecutorType()) {

                    case ONCE:
                        runnableExecutorService.schedule(
                                metadata.getRunnable(),
                                initialDelay,
                                metadata.getTimeUnit());
                        break;
                    // Runs are spaced by the period from the start. On this single thread, a run
                    // that overruns delays the next one instead of overlapping it.
                    case REPEATING:
                        runnableExecutorService.scheduleAtFixedRate(
                                metadata.getRunnable(),
                                initialDelay,
                                metadata.getPeriod(),
                                metadata.getTimeUnit());
                        break;
                }
            }
        }
    }

    public void setScheduledExecutorRunning(List<String> runningScheduledExecutorTags, @NonNull String tag, boolean running) {

        if (running) {

            if (runningScheduledExecutorTags == null) {
                runningScheduledExecutorTags = new ArrayList<>();
            }
            // This branch is reached only for a tag that is not already present, so the later
            // remove, which drops one occurrence, clears it.
            runningScheduledExecutorTags.add(tag);
        } else {

            if (runningScheduledExecutorTags != null) {
                runningScheduledExecutorTags.remove(tag);
            }
        }
    }

    /**
     * Clears the mark in the runningScheduledExecutorTags field rather than in a parameter. An
     * unknown tag does nothing, and shutdown lets a task that is already running finish.
     */
    public void shutDownExecutorService(HashMap<String, ScheduledExecutorService> scheduledExecutors, @NonNull String tag) {

        if (scheduledExecutors != null) {

            ScheduledExecutorService service = getScheduledExecutor(scheduledExecutors, tag);
            if (service != null) {

                setScheduledExecutorRunning(runningScheduledExecutorTags, tag, false);
                service.shutdown();
            }
        }
    }
}
