/*
 * Runs all of an activity's scheduled runnables on one shared single-thread scheduled executor,
 * which is created lazily on first use. The runnable list is fetched once in onCreate. onResume
 * schedules the LIFECYCLE_ON_RESUME runnables and onPause cancels them, while successful and
 * failed request responses schedule the runnables bound to the matching request tag. Runnables are
 * started through scheduleV2 and stopped through cancel on the runnable itself rather than by
 * stopping the executor. The executor is shut down only in onDestroy, after every runnable has
 * been cancelled.
 */
package net.caldalor.maksapp.activity.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ScheduledRunnable;
import unnamed.ScheduledRunnableListener;

public class ScheduledExecutorActivityV3 extends JsonRequestActivity implements ScheduledRunnableListener {

	private ScheduledExecutorService scheduledExecutorService;
	private List<ScheduledRunnable> scheduledRunnableList;

	/**
	 * Cancels each runnable of the given type with interruption; null or empty lists do nothing.
	 */
	private void cancelRunnablesForType(List<ScheduledRunnable> scheduledRunnableList,
	                                    ScheduledRunnable.ScheduleType scheduleType) {
		if (scheduledRunnableList != null && !scheduledRunnableList.isEmpty()) {

			for (ScheduledRunnable runnable : scheduledRunnableList) {
				if (runnable.getScheduleType() == scheduleType) {
					runnable.cancel(true);
				}
			}

		}
	}

	private void fetchScheduledRunnableList() {
		scheduledRunnableList = getScheduledRunnableList();
	}

	@Override
	public void runnableScheduled(String name, String tag, ScheduledRunnable runnable) {

	}

	/**
	 * Lifecycle and manual runnables are scheduled unconditionally. A request-bound runnable needs
	 * a non-empty request tag of its own and a first param equal to it ignoring case; with no
	 * params or a null first param nothing is scheduled. The first param must be a String or null,
	 * because the cast throws for any other type.
	 */
	private void scheduleRunnable(@NonNull ScheduledRunnable runnable, boolean interruptWhenExecuting, Object...
			params) {
		// Ensures the shared executor exists before scheduleV2 receives it.
		initializeScheduledExecutorService();

		switch (runnable.getScheduleType()) {

			case LIFECYCLE_ON_RESUME:
			case MANUAL: {
				runnable.scheduleV2(scheduledExecutorService, interruptWhenExecuting);
				break;
			}

			case REQUEST_ON_RESPONSE:
			case REQUEST_ON_ERROR_RESPONSE: {
				String runnableRequestTag = runnable.getRequestTag();
				if (runnableRequestTag == null || runnableRequestTag.isEmpty()) {
					break;
				}

				if (params.length <= 0) {
					break;
				}

				String requestTag = (String) params[0];
				if (requestTag == null) {
					break;
				}
				if (runnableRequestTag.equalsIgnoreCase(requestTag)) {
					runnable.scheduleV2(scheduledExecutorService, interruptWhenExecuting);
				}

				break;
			}
		}
	}

	private void scheduleRunnablesForType(List<ScheduledRunnable> scheduledRunnableList,
	                                      ScheduledRunnable.ScheduleType scheduleType,
	                                      boolean interruptWhenExecuting, Object... params) {
		if (scheduledRunnableList != null && !scheduledRunnableList.isEmpty()) {

			for (ScheduledRunnable runnable : scheduledRunnableList) {
				if (runnable.getScheduleType() == scheduleType) {
					scheduleRunnable(runnable, interruptWhenExecuting, params);
				}
			}

		}
	}

	private void shutdownScheduledExecutorService() {
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
	}

	public void cancelAllLifeCycleOnResumeRunnables(List<ScheduledRunnable> scheduledRunnableList) {
		cancelRunnablesForType(scheduledRunnableList, ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME);
	}

	public void cancelAllRunnables(List<ScheduledRunnable> scheduledRunnableList) {
		for (ScheduledRunnable.ScheduleType type : ScheduledRunnable.ScheduleType.values()) {
			cancelRunnablesForType(scheduledRunnableList, type);
		}
	}

	/**
	 * Subclasses override this to supply the runnables; the null returned here makes every
	 * schedule and cancel loop do nothing.
	 */
	public List<ScheduledRunnable> getScheduledRunnableList() {
		return null;
	}

	/**
	 * Creates the executor only while the field is null. The field is never cleared, so after
	 * onDestroy shuts the executor down it is not replaced.
	 */
	public void initializeScheduledExecutorService() {
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fetchScheduledRunnableList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		cancelAllRunnables(scheduledRunnableList);
		shutdownScheduledExecutorService();

	}

	@Override
	public void onErrorResponse(VolleyError error, Object requestTag, Map<String, String> responseHeaders,
	                            Map<String, String> requestHeaders) {
		super.onErrorResponse(error, requestTag, responseHeaders, requestHeaders);

		// The request tag must be a String or null, because the cast throws for any other type; a
		// null or empty tag schedules nothing.
		String tag = (String) requestTag;

		if (tag == null || tag.isEmpty()) {
			return;
		}

		scheduleAllRequestOnErrorResponseRunnables(scheduledRunnableList, tag, true);

	}

	@Override
	public void onPause() {
		super.onPause();

		cancelAllLifeCycleOnResumeRunnables(scheduledRunnableList);

	}

	@Override
	public void onResponse(Object response, Object requestTag, Map<String, String> responseHeaders, Map<String,
			String> requestHeaders) {
		super.onResponse(response, requestTag, responseHeaders, requestHeaders);

		// Same String-or-null precondition as in onErrorResponse.
		String tag = (String) requestTag;

		if (tag == null || tag.isEmpty()) {
			return;
		}

		scheduleAllRequestOnResponseRunnables(scheduledRunnableList, tag, true);

	}

	@Override
	public void onResume() {
		super.onResume();

		scheduleAllLifeCycleOnResumeRunnables(scheduledRunnableList, true);

	}

	public void scheduleAllLifeCycleOnResumeRunnables(List<ScheduledRunnable> scheduledRunnableList,
	                                                  boolean interruptWhenExecuting) {
		scheduleRunnablesForType(scheduledRunnableList, ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME,
				interruptWhenExecuting);
	}

	public void scheduleAllRequestOnErrorResponseRunnables(List<ScheduledRunnable> scheduledRunnableList, String
			requestTag, boolean interruptWhenExecuting) {
		scheduleRunnablesForType(scheduledRunnableList,
				ScheduledRunnable.ScheduleType.REQUEST_ON_ERROR_RESPONSE, interruptWhenExecuting,
				requestTag);
	}

	public void scheduleAllRequestOnResponseRunnables(List<ScheduledRunnable> scheduledRunnableList, String
			requestTag, boolean interruptWhenExecuting) {
		scheduleRunnablesForType(scheduledRunnableList,
				ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE, interruptWhenExecuting, requestTag);
	}

	@Override
	public void scheduledRunnableTick(String name, String tag, ScheduledRunnable runnable) {

	}

}
