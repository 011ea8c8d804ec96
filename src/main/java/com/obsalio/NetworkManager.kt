/*
 * Queues SDK requests in a priority queue and sends them one at a time. Storable requests are
 * saved through the Room adapter, and any saved requests are loaded back and queued again when
 * this class is constructed. A queued request goes out only when an API key is set, the SDK is not
 * on hold, the send flag is true, nothing else is in flight, and either a session id exists or the
 * request type is exempt. Every finish path lowers the in-flight count and then calls
 * deliverResponse, which sends the next queued request, so sending runs as a chain. A 5xx failure,
 * or one with no status, pauses the queue behind a retry timer that grows threefold, and a single
 * drain callback fires once the queue is empty and nothing is in flight.
 */
package com.obsalio

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import unnamed.RequestCallback

/**
 * Constructing this class loads saved requests and starts two coroutines on Dispatchers.Default,
 * and their scopes are not kept anywhere for cancellation.
 */
internal class NetworkManager {

    private val context: Context = NMMainModule.context
    private val persistenceAdapter: RoomPersistenceAdapter = NMSDKModule.roomPersistenceAdapter
    private val nmApiInterface: NMApiInterface = NMApiProvider.getApiInterface()
    private val stateManager: StateManager = NMSDKModule.stateManager
    private val logger: ObsalioLogger = NMSDKModule.logger

    /**
     * Matched with isInstance, so subclasses of these types are also exempt from the session id
     * check.
     */
    private val requestsThatCanBeSendWithoutSessionId: List<KClass<out RequestBase>> = listOf(
        RequestGeofenceEvent::class,
        RequestPushReceiveEvent::class,
        RequestPushDismissEvent::class,
        RequestAppConfig::class
    )

    private val canSendRequest = MutableStateFlow(true) // false while offline or while waiting to retry after a 5xx or failed request.
    /**
     * Counts queued sends and direct sendRequest calls together, so a direct call also holds back
     * queue dispatch until it finishes.
     */
    private val ongoingRequestCount = AtomicInteger(0)

    /**
     * No comparator is passed, so the order comes from RequestBase's own compareTo. The head is
     * only peeked and stays queued until onQueueRequestCompleted removes it, which lets a paused
     * request be retried.
     */
    private val queue = PriorityBlockingQueue<RequestBase>()

    /**
     * A single slot: a later notifyWhenDrained call replaces a callback that is still pending.
     */
    private var drainedCallback: (() -> Unit)? = null

    private val drainCallbackLock = Any()

    init {
        queueDatabaseRequestsIfAnyExists()

        CoroutineScope(Dispatchers.Default).launch {
            // Starts as null because a MutableStateFlow first emits its current value, true, and
            // that first value must not count as an edge.
            var previous: Boolean? = null
            canSendRequest.catch {
            }.collect { latest ->
                // Only an offline-to-online edge (false then true) restarts sending; the last seen
                // value is kept to expose the previous value.
                val prev = previous
                previous = latest
                if (prev == false && latest == true) {
                    // Shutting down and clearing the repeating timer here stops it from firing
                    // again, and lets the next failure schedule a new timer with the longer
                    // interval.
                    stopRequestRetryProcessScheduler()
                    sendRequestFromQueue()
                }
            }
        }
        CoroutineScope(Dispatchers.Default).launch {
            val networkObserver = NMNetworkObserver(context = context)

            networkObserver.registerNetworkCallback()
                .collect { isConnected ->
                    when (isConnected) {
                        true -> canSendRequest.value = true
                        false -> canSendRequest.value = false
                        // A null from the observer leaves the send flag unchanged.
                        null -> {}
                    }
                }
        }
    }

    /**
     * Public entry point: storable requests are always saved here.
     */
    fun enqueueRequest(request: RequestBase) {
        enqueueRequest(request, false)
    }

    private fun enqueueRequest(request: RequestBase, skipSave: Boolean) {
        applyIdentifiersIfNeeded(request)
        // The check uses >, so the queue can hold 1001 entries. A priority 0 request arriving at
        // size 1001 is dropped, while requests with any other priority are still queued.
        if (queue.size > QUEUE_MAX_EVENT_LIMIT && request.priority == 0) {
            logger.d("queue event limit was reached skip enqueue.")
            return
        }
        logger.d("enqueue request ${request::class.simpleName}")
        queue.offer(request)
        if (request.isStorable && !skipSave) {
            saveRequestToDatabase(request)
        }
        // Only an empty queue needs a kick. Otherwise the running chain reaches the new request
        // through deliverResponse.
        if (queue.size == 1) {
            sendRequestFromQueue()
        }
    }

    private fun applyIdentifiersIfNeeded(request: RequestBase) {
        // Identifiers already set on the request are kept.
        request.identifiers ?: run {
            request.identifiers = stateManager.getIdentifiers()
        }
    }

    private fun isPipelineDrained(): Boolean {
        return queue.isEmpty() && ongoingRequestCount.get() == 0
    }

    private fun checkDrained() {
        // The callback is taken under the lock but run outside it, so it fires at most once and
        // may call back into this class.
        var callback: (() -> Unit)? = null
        synchronized(drainCallbackLock) {
            if (isPipelineDrained()) {
                callback = drainedCallback
                drainedCallback = null
            }
        }
        callback?.invoke()
    }

    fun notifyWhenDrained(callback: () -> Unit) {
        // If the pipeline is already drained, the callback runs right away on the caller's thread.
        val invokeNow = synchronized(drainCallbackLock) {
            if (isPipelineDrained()) {
                true
            } else {
                drainedCallback = callback
                false
            }
        }
        if (invokeNow) callback.invoke()
    }

    fun resumeQueue() {
        synchronized(drainCallbackLock) { drainedCallback = null }
        sendRequestFromQueue()
    }

    internal fun onQueueRequestCompleted(request: RequestBase) {
        queue.remove(request)
        if (request.isStorable) {
            removeRequestFromDatabase(request)
        }
        // Any finished queued request resets the retry backoff to its first interval of 60
        // seconds.
        schedulerTimeIntervalMultiplier = 1
        checkDrained()
    }

    private fun queueDatabaseRequestsIfAnyExists() {
        persistenceAdapter.fetchObjects { list ->
            if (list != null) {
                for (r in list) {
                    if (r is RequestUserIdentify) {
                        // Saved RequestUserIdentify entries get priority 999 and all other saved
                        // requests get 10. Being non-zero, none of them can be dropped by the
                        // queue cap.
                        r.priority = 999
                        r.isStorable = true // already in the database, so enqueue without saving it again
                        enqueueRequest(r, true)
                    } else if (r is RequestBase) {
                        r.priority = 10
                        r.isStorable = true
                        enqueueRequest(r, true)
                    }
                }
            }
        }

    }

    private fun doesRequestRequireSessionId(request: RequestBase): Boolean {
        // An empty exemption list makes every request need a session id.
        return if (requestsThatCanBeSendWithoutSessionId.isEmpty()) {
            true
        } else {
            requestsThatCanBeSendWithoutSessionId.find { it.isInstance(request) } == null
        }
    }

    fun saveRequestToDatabase(request: RequestBase) {
        persistenceAdapter.saveObject(request)
    }

    private fun removeRequestFromDatabase(request: RequestBase) {
        persistenceAdapter.removeObject(request)
    }

    /**
     * Multiplies the 60 second base interval. It is raised each time a timer is created and reset
     * to 1 when a queued request finishes.
     */
    private var schedulerTimeIntervalMultiplier = 1

    private val schedulerLock = Any()

    private var scheduler: ScheduledExecutorService? = null

    internal fun scheduleRequestRetryProcess() {
        // With a multiplier of 1, 3, 9, 27 and then 81, the timers wait 1, 3, 9, 27 and 81
        // minutes. At 243 no further timer is created.
        if (schedulerTimeIntervalMultiplier > DB_RETRY_TIMER_LIMIT_IN_MINUTES) {
            return // no need to add scheduler
        }

        // This is taken before the multiplier grows, so the first wait is 60 seconds.
        val timerIn: Long = schedulerTimeIntervalMultiplier * ONE_MINUTE_IN_SECONDS
        synchronized(schedulerLock) {
            // If a timer is already running, a retry is pending and the multiplier is left
            // unchanged.
            scheduler?.let { scheduler ->
                if (scheduler.isShutdown) {
                    // Shut down, recreate below
                } else {
                    // Scheduler still running
                    return
                }
            }

            schedulerTimeIntervalMultiplier *= DB_RETRY_TIMER_MULTIPLIER
            scheduler = Executors.newSingleThreadScheduledExecutor()

            try {
                // Runs after timerIn and then every timerIn. Each run only sets the flag to true,
                // and the collector's false to true edge then stops this scheduler.
                scheduler?.scheduleWithFixedDelay(
                    runnable,
                    timerIn,
                    timerIn,
                    TimeUnit.SECONDS
                )
                logger.d("Schedule timer with %d seconds for retry requests.", timerIn)
            } catch (e: Throwable) {
                logger.e("Failed to schedule retry process: ${e.message}")
                scheduler = null
            }
        }
    }

    private val runnable: Runnable = Runnable { canSendRequest.value = true }

    internal fun sendRequestFromQueue() {
        val apiKey = stateManager.getApiKey()
        if (apiKey.isNullOrEmpty() || stateManager.getSdkState() == SDKState.ON_HOLD) {
            return  // not started or on hold so don't dispatch
        }
        val req = queue.peek()
        if (req != null) {
            // Checks the session in the state manager, not the one on the request.
            val sessionIsNotSet = stateManager.getIdentifiers().sessionId.isNullOrEmpty()
            val doesRequestRequireSessionId = doesRequestRequireSessionId(req)
            // The zero in-flight check keeps queued sends strictly one at a time.
            if (canSendRequest.value && !(sessionIsNotSet && doesRequestRequireSessionId) && ongoingRequestCount.get() == 0) {
                startRequest(req, null)
            }
        }
    }

    internal fun stopRequestRetryProcessScheduler() {
        synchronized(schedulerLock) {

            scheduler?.let { scheduler ->
                scheduler.shutdownNow()
                this@NetworkManager.scheduler = null
                logger.d("Stop retry scheduler.")
            }

        }
    }

    /**
     * Bypasses the queue: there is no saving, no send flag check and no session check, and
     * refusals are reported only through the callback.
     */
    fun sendRequest(request: RequestBase, callback: ResponseCallback?) {
        applyIdentifiersIfNeeded(request)
        if (stateManager.getSdkState().isHolding) {
            callback?.onResponse(null, ObsalioError.sdkOnHoldInstance())
        } else if (stateManager.getApiKey().isNullOrEmpty()) {
            callback?.onResponse(null, ObsalioError.noApiKeyInstance())
        } else {
            startRequest(request, callback)
        }
    }

    private fun startRequest(request: RequestBase, callback: ResponseCallback?) {
        // Raised before the try so that each path below lowers it exactly once.
        ongoingRequestCount.incrementAndGet()
        try {
            // Both entry paths have already filled identifiers, so only a missing session id is
            // taken from the state manager.
            val identifier = request.identifiers?.sessionId
            if (identifier.isNullOrEmpty()) {
                request.identifiers?.sessionId = stateManager.getIdentifiers().sessionId
            }

            val baseUrl = stateManager.baseUrl
            nmApiInterface.createRequestCall(
                baseUrl + request.apiVersionPathForBaseUrl(baseUrl) + request.path(),
                stateManager.headersMap,
                request
            )
                .enqueue(object  : RequestCallback(request) {

                    override fun handleResponseData(data: ResponseBase) {
                        ongoingRequestCount.decrementAndGet()
                        // A null callback marks a request from the queue, which is removed from
                        // the queue and the database. A direct request only triggers the drain
                        // check.
                        if (callback == null) {
                            onQueueRequestCompleted(request)
                        } else {
                            checkDrained()
                        }
                        deliverResponse(request, data, null, callback)
                    }

                    override fun handleError(obsalioError: ObsalioError, httpStatusCode: Int?) {
                        ongoingRequestCount.decrementAndGet()
                        // A RequestSessionInit also goes through the retry handling even when it
                        // was sent with a callback.
                        if (callback == null || request is RequestSessionInit) {
                            val isSessionIdRecoverableError = obsalioError.errorCode == 9998
                            // For example, status 503 or no status pauses the queue and leaves the
                            // request at its head, while 404 or error code 9998 ends it.
                            val isFiveHundredError = if (httpStatusCode != null) httpStatusCode in 500..599 else true
                            if (!isSessionIdRecoverableError && isFiveHundredError) {
                                canSendRequest.value = false
                                scheduleRequestRetryProcess()
                            } else {
                                onQueueRequestCompleted(request)
                            }
                        } else {
                            checkDrained()
                        }
                        deliverResponse(request, null, obsalioError, callback)
                    }
                })
        } catch (e: Exception) {
            // Reached when building or enqueueing the call throws. This is always treated as final
            // and is never retried.
            ongoingRequestCount.decrementAndGet()
            logger.e(e.message)
            if (callback == null) {
                onQueueRequestCompleted(request)
            } else {
                checkDrained()
            }
            deliverResponse(request, null, ObsalioError.generalInstance(e), callback)
        }
    }

    internal fun deliverResponse(
        request: RequestBase,
        response: ResponseBase?,
        error: ObsalioError?,
        callback: ResponseCallback?,
    ) {
        // With a callback, the global listener hears only ResponseUserIdentify results and
        // RequestSessionInit requests. Without a callback, it hears every result.
        callback?.let { it ->
            if (response is ResponseUserIdentify || request is RequestSessionInit) {
                NMSDKModule.obsalioCallbacks.onNetworkResponse(request, response, error)
            }
            it.onResponse(response, error)
        } ?: NMSDKModule.obsalioCallbacks.onNetworkResponse(request, response, error)
        // Called after every result, which keeps the send chain going and is how queued requests
        // follow one another.
        sendRequestFromQueue()
    }

    companion object {
        private const val QUEUE_MAX_EVENT_LIMIT = 1000
        private const val DB_RETRY_TIMER_LIMIT_IN_MINUTES = 81
        private const val DB_RETRY_TIMER_MULTIPLIER = 3
        private const val ONE_MINUTE_IN_SECONDS = 60L
    }


}
