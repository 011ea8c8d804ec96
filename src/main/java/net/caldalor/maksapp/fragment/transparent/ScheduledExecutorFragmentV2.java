/*
 * Keeps per-fragment state for tagged scheduled executors and hands every operation to the hosting
 * ScheduledExecutorActivity. That state is a map from tag to executor, a list of running tags, a
 * list of tags terminated at least once, and a metadata list. The fragment owns these collections
 * and passes them in on each call. The metadata list is loaded in onActivityCreated. Adding
 * temporary listeners schedules each TEMPORARY_LISTENERS entry, and removing them shuts those
 * entries down. When getActivityAs yields null, each method does nothing or returns null or false.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import net.caldalor.maksapp.activity.transparent.ScheduledExecutorActivity;

import unnamed.ScheduledExecutorMetadata;

public class ScheduledExecutorFragmentV2 extends EmptyTransparentFragment {
    /**
     * Starts as an empty list, then is replaced in onActivityCreated by
     * getScheduledExecutorsMetadatas(), which can leave it null; every metadata lookup hands this
     * list to the activity.
     */
    private List<ScheduledExecutorMetadata> scheduledExecutorMetadataList = new ArrayList<>();

    /**
     * Tag-to-executor map owned by this fragment; the activity reads and fills it only when it is
     * passed in.
     */
    private final HashMap<String, ScheduledExecutorService> scheduledExecutorServices = new HashMap<>();
    /**
     * Tags currently marked running; shutDownExecutorService clears a tag here before it shuts the
     * executor down.
     */
    private final List<String> runningScheduledExecutorTags = new ArrayList<>();

    /**
     * Tags whose executor has been terminated at least once; passed along when initializing and
     * scheduling executors.
     */
    private final List<String> everTerminatedScheduledExecutorTags = new ArrayList<>();

    /**
     * Asks the activity to pick the entries of the given type from this fragment's metadata list;
     * returns null without a host.
     */
    @Nullable
    private List<ScheduledExecutorMetadata> getScheduledExecutorMetadata(ScheduledExecutorMetadata.Type scheduledExecutorMetadataType) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        return scheduledExecutorActivity != null ? scheduledExecutorActivity.getScheduledExecutorMetadata(scheduledExecutorMetadataList, scheduledExecutorMetadataType) : null;
    }

    private void addScheduledExecutor(@NonNull String tag, @NonNull ScheduledExecutorService scheduledExecutorService) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.addScheduledExecutor(scheduledExecutorServices, tag, scheduledExecutorService);
        }
    }
    private void addToEverTerminatedScheduledExecutorTags(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.addToEverTerminatedScheduledExecutorTags(everTerminatedScheduledExecutorTags, tag);
        }
    }

    /**
     * Looks the tag up in this fragment's own map through the activity, so one host can serve
     * several fragments without mixing executors.
     */
    @Nullable
    private ScheduledExecutorService getScheduledExecutor(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        return scheduledExecutorActivity != null ? scheduledExecutorActivity.getScheduledExecutor(scheduledExecutorServices, tag) : null;
    }

    @Nullable
    private ScheduledExecutorMetadata getScheduledExecutorMetadata(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        return scheduledExecutorActivity != null ? scheduledExecutorActivity.getScheduledExecutorMetadata(scheduledExecutorMetadataList, tag) : null;
    }

    /**
     * Hands both the executor map and the ever-terminated list over, so the activity can create or
     * replace the executor for this tag.
     */
    private void initializeExecutorService(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.initializeExecutorService(scheduledExecutorServices, everTerminatedScheduledExecutorTags, tag);
        }
    }

    private boolean isScheduledExecutorEverTerminated(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        return scheduledExecutorActivity != null && scheduledExecutorActivity.isScheduledExecutorEverTerminated(everTerminatedScheduledExecutorTags, tag);
    }
    private boolean isScheduledExecutorRunning(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        return scheduledExecutorActivity != null && scheduledExecutorActivity.isScheduledExecutorRunning(runningScheduledExecutorTags, tag);
    }
    private void setScheduledExecutorRunning(@NonNull String tag, boolean running) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.setScheduledExecutorRunning(runningScheduledExecutorTags, tag, running);
        }
    }

    /**
     * Runs after the base listeners are added; a null or empty TEMPORARY_LISTENERS selection
     * schedules nothing.
     */
    @Override
    public void addFragmentTemporaryListeners() {
        super.addFragmentTemporaryListeners();

        List<ScheduledExecutorMetadata> scheduledExecutorMetadataList = getScheduledExecutorMetadata(ScheduledExecutorMetadata.Type.TEMPORARY_LISTENERS);
        if (scheduledExecutorMetadataList != null && !scheduledExecutorMetadataList.isEmpty()) {
            for (ScheduledExecutorMetadata scheduledExecutorMetadata : scheduledExecutorMetadataList) {
                scheduleExecutorService(scheduledExecutorMetadata.getTag());
            }
        }
    }

    /**
     * Returns null here, so unless overridden the metadata list becomes null after
     * onActivityCreated.
     */
    @Nullable
    public List<ScheduledExecutorMetadata> getScheduledExecutorsMetadatas() {
        return null;
    }

    /**
     * Passes all four collections to the activity's manual scheduling path with no hidden-state
     * check.
     */
    public void manualScheduleExecutorService(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.manualScheduleExecutorService(scheduledExecutorMetadataList, scheduledExecutorServices, everTerminatedScheduledExecutorTags, runningScheduledExecutorTags, tag);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned in this callback rather than at construction, so lookups before it see the
        // initial empty list.
        scheduledExecutorMetadataList = getScheduledExecutorsMetadatas();
    }

    /**
     * Mirrors addFragmentTemporaryListeners, shutting down the same TEMPORARY_LISTENERS tags that
     * it scheduled.
     */
    @Override
    public void removeFragmentTemporaryListeners() {
        super.removeFragmentTemporaryListeners();

        List<ScheduledExecutorMetadata> scheduledExecutorMetadataList = getScheduledExecutorMetadata(ScheduledExecutorMetadata.Type.TEMPORARY_LISTENERS);
        if (scheduledExecutorMetadataList != null && !scheduledExecutorMetadataList.isEmpty()) {
            for (ScheduledExecutorMetadata scheduledExecutorMetadata : scheduledExecutorMetadataList) {
                shutDownExecutorService(scheduledExecutorMetadata.getTag());
            }
        }
    }

    /**
     * An unknown tag schedules nothing. The boolean passed is true unless the metadata asks to
     * check visibility and the fragment is hidden: shouldCheck true and isHidden() true gives
     * false, while shouldCheck false gives true whatever the visibility.
     */
    public void scheduleExecutorService(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            ScheduledExecutorMetadata scheduledExecutorMetadata = getScheduledExecutorMetadata(tag);
            if (scheduledExecutorMetadata != null) {
                scheduledExecutorActivity.scheduleExecutorService(scheduledExecutorMetadataList, scheduledExecutorServices, everTerminatedScheduledExecutorTags, runningScheduledExecutorTags, !scheduledExecutorMetadata.isShouldCheckIfFragmentHidden() || !isHidden(), tag);
            }
        }
    }
    /**
     * Clears the running flag first, then calls shutdown(), which accepts no new tasks but lets
     * tasks already submitted finish. The executor stays in the map. A tag with no executor does
     * nothing.
     */
    public void shutDownExecutorService(@NonNull String tag) {
        ScheduledExecutorActivity scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivity.class);
        if (scheduledExecutorActivity != null) {
            ExecutorService scheduledExecutorService = scheduledExecutorActivity.getScheduledExecutor(scheduledExecutorServices, tag);
            if (scheduledExecutorService != null) {
                scheduledExecutorActivity.setScheduledExecutorRunning(runningScheduledExecutorTags, tag, false);
                scheduledExecutorService.shutdown();
            }
        }
    }
}
