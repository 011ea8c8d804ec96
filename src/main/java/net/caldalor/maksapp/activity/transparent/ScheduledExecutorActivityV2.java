/*
 * Keeps a map from tags to single-thread scheduled executors and starts scheduled runnables on
 * them when activity and request events arrive. The runnable list is fetched once in onCreate from
 * getScheduledRunnableList, and each runnable's complete tag keys its own executor in the map.
 * LIFECYCLE_ON_RESUME runnables start when temporary listeners are added and stop when those are
 * removed. Request-bound runnables start on a matching success or error response and stop with the
 * persistent listeners, and MANUAL ones start only through manualScheduleExecutorService. Every
 * start path passes replaceIfExists as true, and stopping removes the executor from the map and
 * calls shutdownNow on it.
 */
package net.caldalor.maksapp.activity.transparent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ScheduledRequest;
import unnamed.OneShotRunnable;
import unnamed.ScheduledRunnable;
import unnamed.ScheduledRunnableListener;

public class ScheduledExecutorActivityV2 extends JsonRequestActivity implements ScheduledRunnableListener {

	/**
	 * Keyed by each runnable's complete tag and created on the first createExecutorService call,
	 * so it stays null until something is scheduled.
	 */
	private HashMap<String, ScheduledExecutorService> executorServices;
	private List<ScheduledRunnable> scheduledRunnableList;

	private void fetchScheduledRunnableList() {
		scheduledRunnableList = getScheduledRunnableList();
	}

	@Override
	public void addActivityTemporaryListeners() {
		super.addActivityTemporaryListeners();

		scheduleExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME);

	}

	/**
	 * Reuses the stored executor only while it is alive and replaceIfExists is false; otherwise a
	 * new single-thread executor is stored under the tag. The entry it overwrites is not shut down
	 * here, so scheduleExecutorService stops the old one first.
	 */
	public ScheduledExecutorService createExecutorService(@NonNull String tag, boolean replaceIfExists) {
		ScheduledExecutorService retV = null;

		retV = getExecutorService(tag);

		if (retV == null || retV.isShutdown() || retV.isTerminated() || replaceIfExists) {

			if (executorServices == null) {
				executorServices = new HashMap<>();
			}

			retV = Executors.newSingleThreadScheduledExecutor();
			executorServices.put(tag, retV);

		}

		return retV;
	}

	public ScheduledExecutorService getExecutorService(@NonNull String tag) {
		if (executorServices != null && executorServices.containsKey(tag)) {
			return executorServices.get(tag);
		}
		return null;
	}

	/**
	 * Returns the first runnable whose complete tag equals tag ignoring case, or null when the
	 * list is null or nothing matches.
	 */
	public ScheduledRunnable getScheduledRunnable(@NonNull String tag) {
		if (scheduledRunnableList != null) {
			for (ScheduledRunnable scheduledRunnable : scheduledRunnableList) {
				if (scheduledRunnable.getCompleteTag().equalsIgnoreCase(tag)) {
					return scheduledRunnable;
				}
			}
		}
		return null;
	}

	/**
	 * Subclasses override this to supply the runnables; the null returned here leaves every
	 * schedule and shutdown loop with nothing to do.
	 */
	public List<ScheduledRunnable> getScheduledRunnableList() {
		return null;
	}

	public boolean isExecutorServiceAlive(@NonNull ScheduledExecutorService executorService) {
		return !executorService.isShutdown() && !executorService.isTerminated();
	}

	public boolean isExecutorServiceAlive(@NonNull String tag) {
		ScheduledExecutorService executorService = getExecutorService(tag);
		if (executorService != null) {
			return isExecutorServiceAlive(executorService);
		}
		return false;
	}

	public boolean isExecutorServiceCreated(@NonNull String tag) {
		return getExecutorService(tag) != null;
	}

	/**
	 * Only a MANUAL runnable is started, and it replaces any executor already under its tag;
	 * unknown tags and other types are ignored.
	 */
	public void manualScheduleExecutorService(@NonNull String tag) {
		ScheduledRunnable runnable = getScheduledRunnable(tag);
		if (runnable != null) {
			if (runnable.getScheduleType() == ScheduledRunnable.ScheduleType.MANUAL) {
				scheduleExecutorService(runnable, true);
			}
		}

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fetchScheduledRunnableList();
	}

	@Override
	public void onErrorResponse(VolleyError error, Object requestTag, Map<String, String> responseHeaders, Map<String, String> requestHeaders) {
		super.onErrorResponse(error, requestTag, responseHeaders, requestHeaders);

		scheduleExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.REQUEST_ON_ERROR_RESPONSE, requestTag);

	}

	@Override
	public void onResponse(Object response, Object requestTag, Map<String, String> responseHeaders, Map<String, String> requestHeaders) {
		super.onResponse(response, requestTag, responseHeaders, requestHeaders);

		scheduleExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE, requestTag);

	}

	@Override
	public void removeActivityPersistantListeners() {
		super.removeActivityPersistantListeners();

		// REQUEST_ON_RESPONSE and REQUEST_ON_ERROR_RESPONSE executors survive temporary listener
		// removal and stop only when the persistent listeners are removed.
		shutdownExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE);
		shutdownExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.REQUEST_ON_ERROR_RESPONSE);
	}

	@Override
	public void removeActivityTemporaryListeners() {
		super.removeActivityTemporaryListeners();

		shutdownExecutorServices(scheduledRunnableList, ScheduledRunnable.ScheduleType.LIFECYCLE_ON_RESUME);

	}

	@Override
	public void runnableScheduled(String name, String tag, ScheduledRunnable runnable) {

	}

	/**
	 * With replaceIfExists false an existing executor is reused, and if it is already shut down
	 * the alive check leaves the runnable unsubmitted. With true, or when none exists, the old
	 * executor is removed and stopped before a fresh one is created.
	 */
	public void scheduleExecutorService(@NonNull ScheduledRunnable runnable, boolean replaceIfExists) {
		String tag = runnable.getCompleteTag();
		ScheduledExecutorService executorService = getExecutorService(tag);
		if (executorService != null) {
			if (replaceIfExists) {
				shutdownExecutorService(tag);
				executorService = createExecutorService(tag, true);
			}
		} else {
			executorService = createExecutorService(tag, true);
		}

		// Runnables that are neither ScheduledRequest nor OneShotRunnable still get an executor
		// created but are never submitted.
		if (executorService != null) {
			if (isExecutorServiceAlive(executorService)) {
				if (runnable instanceof ScheduledRequest) {
					((ScheduledRequest) runnable).scheduleAtFixedRate(executorService);
				} else if (runnable instanceof OneShotRunnable) {
					((OneShotRunnable) runnable).schedule(executorService);
				}
			}
		}
	}

	public void scheduleExecutorServices(List<ScheduledRunnable> scheduledRunnableList, ScheduledRunnable.ScheduleType type) {
		scheduleExecutorServices(scheduledRunnableList, type, null);
	}

	/**
	 * Lifecycle and manual runnables of the given type start unconditionally. Request-bound ones
	 * start only when requestTag is a String equal, ignoring case, to the runnable's non-empty
	 * request tag, so the null passed by the two-argument overload starts none of them. For
	 * example, a response tagged "profile" starts one whose request tag is "PROFILE".
	 */
	public void scheduleExecutorServices(List<ScheduledRunnable> scheduledRunnableList, ScheduledRunnable.ScheduleType type, @Nullable Object requestTag) {
		if (scheduledRunnableList != null) {
			for (ScheduledRunnable runnable : scheduledRunnableList) {

				if (runnable.getScheduleType() == type) {
					switch (type) {
						case REQUEST_ON_RESPONSE:
						case REQUEST_ON_ERROR_RESPONSE: {

							// Only runnables bound to the responding request are scheduled
							if (requestTag instanceof String) {
								String runnableRequestTag = runnable.getRequestTag();
								if (runnableRequestTag != null && !runnableRequestTag.isEmpty()) {
									if (((String) requestTag).equalsIgnoreCase(runnableRequestTag)) {
										scheduleExecutorService(runnable, true);
									}
								}
							}

							break;
						}

						case LIFECYCLE_ON_RESUME:
						case MANUAL: {

							scheduleExecutorService(runnable, true);

							break;

						}
					}

				}
			}
		}
	}

	@Override
	public void scheduledRunnableTick(String name, String tag, ScheduledRunnable runnable) {

	}

	/**
	 * Removing the entry before shutdownNow means a later lookup returns null and the next
	 * schedule creates a new executor; unknown tags do nothing.
	 */
	public void shutdownExecutorService(@NonNull String tag) {

		if (executorServices != null) {
			ScheduledExecutorService executorService = executorServices.remove(tag);
			if (executorService != null) {
				executorService.shutdownNow();
			}
		}
	}

	public void shutdownExecutorServices(List<ScheduledRunnable> scheduledRunnableList, ScheduledRunnable.ScheduleType type) {

		if (scheduledRunnableList != null) {
			for (ScheduledRunnable runnable : scheduledRunnableList) {

				if (runnable.getScheduleType() == type) {

					shutdownExecutorService(runnable);
				}
			}
		}
	}

	public void shutdownExecutorService(@NonNull ScheduledRunnable runnable) {
		shutdownExecutorService(runnable.getCompleteTag());
	}


}
