/*
 * Ties this fragment's ScheduledRunnable list to Android lifecycle callbacks and Volley request
 * results through a ScheduledExecutorActivityV3 host. The list is reloaded in onCreate. onResume
 * schedules the lifecycle-on-resume entries, onPause cancels them and onDestroy cancels every
 * entry. Successful and failed responses whose tag is a non-empty String schedule the matching
 * request entries. Each call passes the fragment's list to the activity and does nothing without
 * that host.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.transparent.ScheduledExecutorActivityV3;

import unnamed.ScheduledRunnable;
import unnamed.ScheduledRunnableListener;

public class ScheduledExecutorFragmentV4 extends JsonRequestFragment implements ScheduledRunnableListener {
    private List<ScheduledRunnable> scheduledRunnableList;

    /**
     * Overwrites the list on every call, even with null or an empty list.
     */
    private void fetchScheduledRunnableList() {
        scheduledRunnableList = getScheduledRunnableList();
    }

    /**
     * Cancels only the lifecycle-on-resume group; the request-driven entries keep going until
     * onDestroy.
     */
    public void cancelAllLifeCycleOnResumeRunnables() {
        ScheduledExecutorActivityV3 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV3.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.cancelAllLifeCycleOnResumeRunnables(scheduledRunnableList);
        }
    }

    public void cancelAllRunnables() {
        ScheduledExecutorActivityV3 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV3.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.cancelAllRunnables(scheduledRunnableList);
        }
    }

    public List<ScheduledRunnable> getScheduledRunnableList() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchScheduledRunnableList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy, so everything this fragment scheduled is cancelled when
        // it is destroyed.
        cancelAllRunnables();
    }

    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> headers, Map<String, String> params) {
        super.onErrorResponse(error, tag, headers, params);

        // Request tags are cast to String; null passes the cast and is filtered out below.
        String requestTag = (String) tag;

        // A null or empty tag schedules nothing for the error.
        if (requestTag != null && !requestTag.isEmpty()) {
            scheduleAllRequestOnErrorResponseRunnables(requestTag, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so on-resume entries run only while the fragment is resumed.
        cancelAllLifeCycleOnResumeRunnables();
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> params) {
        super.onResponse(response, tag, headers, params);

        // Same String cast and empty check as in onErrorResponse.
        String requestTag = (String) tag;

        if (requestTag != null && !requestTag.isEmpty()) {
            scheduleAllRequestOnResponseRunnables(requestTag, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true for shouldSchedule each time the fragment resumes.
        scheduleAllLifeCycleOnResumeRunnables(true);
    }

    /**
     * Empty listener callbacks; neither scheduling nor ticks trigger any work here.
     */
    @Override
    public void runnableScheduled(String key, String tag, ScheduledRunnable scheduledRunnable) {
    }

    public void scheduleAllLifeCycleOnResumeRunnables(boolean shouldSchedule) {
        ScheduledExecutorActivityV3 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV3.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.scheduleAllLifeCycleOnResumeRunnables(scheduledRunnableList, shouldSchedule);
        }
    }

    public void scheduleAllRequestOnErrorResponseRunnables(String tag, boolean shouldSchedule) {
        ScheduledExecutorActivityV3 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV3.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.scheduleAllRequestOnErrorResponseRunnables(scheduledRunnableList, tag, shouldSchedule);
        }
    }

    public void scheduleAllRequestOnResponseRunnables(String tag, boolean shouldSchedule) {
        ScheduledExecutorActivityV3 scheduledExecutorActivity = getActivityAs(ScheduledExecutorActivityV3.class);
        if (scheduledExecutorActivity != null) {
            scheduledExecutorActivity.scheduleAllRequestOnResponseRunnables(scheduledRunnableList, tag, shouldSchedule);
        }
    }

    @Override
    public void scheduledRunnableTick(String key, String tag, ScheduledRunnable scheduledRunnable) {
    }
}
