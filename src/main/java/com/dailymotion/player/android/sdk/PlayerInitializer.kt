package com.dailymotion.player.android.sdk

import android.net.Uri
import com.dailymotion.player.android.sdk.cast.DependencyManager
import com.dailymotion.player.android.sdk.chromecast.CastManagerCallbacks
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import com.dailymotion.player.android.sdk.consent.ConsentManager
import com.dailymotion.player.android.sdk.ima.ImaWrapper
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.tracker.InitStartEvent
import com.dailymotion.player.android.sdk.tracker.TrackerContext
import com.dailymotion.player.android.sdk.tracker.TrackerPayload
import com.dailymotion.player.android.sdk.TrackingSetupListener
import com.dailymotion.player.android.sdk.utils.PlayerConfigFetcher
import com.dailymotion.player.android.sdk.utils.PlayerConfigRequest
import com.dailymotion.player.android.sdk.utils.PlayerConfiguration
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.PlayerWebViewClient
import com.dailymotion.player.android.sdk.webview.PlayerWebController
import com.dailymotion.player.android.sdk.webview.PosterChromeClient
import com.dailymotion.player.android.sdk.webview.WebViewConfigBuilder
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender
import com.dailymotion.player.android.sdk.webview.bridge.NativeBridge
import com.dailymotion.player.android.sdk.webview.error.ErrorReporter
import com.dailymotion.player.android.sdk.webview.events.PlayerEventParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.reportWatcherMisuse

/**
 * Orchestrates the initialization of a [PlayerView]: sets up tracking, fetches the player
 * configuration when the Ads SDK is available, builds the player URL, creates the player
 * WebView and loads the JS player.
 */
internal class PlayerInitializer(
    private val view: PlayerView,
    private val playerId: String,
    private val videoId: String?,
    private val instanceId: String,
    private val playlistId: String?,
    private val parameters: PlayerParameters,
    private val playerListener: PlayerListener,
    private val videoListener: VideoListener,
    private val adListener: AdListener,
    private val setupListener: Dailymotion.PlayerSetupListener,
) {

    /**
     * Initializes the player.
     * The player configuration is fetched on [Dispatchers.Default].
     */
    suspend fun initialize() {
        // Clean any previous initialization.
        view.tracker?.pendingEvents?.clear()

        // Creates a tracker with a TrackingSetupListener per watcher.
        val tracker = TrackerContext(
            view.context.applicationContext.applicationContext,
            view.hashCode().toString(),
            playerId,
            videoId
        )
        // Each null entry in the watcher list adds one TrackingSetupListener to the pending
        // events. Any non-null entry reports misuse and returns at once, so no tracker is
        // attached, no WebView is created and the setup listener is never called.
        for (watcher in Dailymotion.watcherList) {
            if (watcher != null) {
                reportWatcherMisuse()
                return
            }
            tracker.pendingEvents.add(TrackingSetupListener())
        }

        // Starts tracking the InitStartEvent.
        val initStartEvent = InitStartEvent(TrackerPayload(tracker.context, tracker.viewHashCode, tracker.playerId, tracker.videoId))
        // The InitStartEvent is sent on a separate scope that is not tied to this suspend call, so
        // initialization does not wait for it and does not cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            tracker.send(initStartEvent)
        }

        // Attach the tracker to the view.
        view.tracker = tracker
        // These are set before the configuration fetch suspends, so code that runs meanwhile
        // already sees this player's ids on the view.
        view.playerId = playerId
        view.videoId = videoId

        // The configuration is requested only when the Ads SDK is available. Otherwise it stays
        // null and loadPlayer receives null.
        val requestedPlayerConfiguration: PlayerConfiguration? = if (Dailymotion.isAdsSdkAvailable()) {
            Logger.checkMessage("[$instanceId] Requesting Player configuration ...")
            val playerConfigRequest = PlayerConfigRequest(
                playerId = playerId,
                featureNames = listOf(
                    "enable_ads_controls",
                ),
            )
            // Fetches the player configuration off the main thread.
            val playerConfiguration = withContext(Dispatchers.Default) {
                // This call runs on Dispatchers.Default and then resumes on the caller's context,
                // so the WebView below is created on the calling thread.
                PlayerConfigFetcher(playerConfigRequest).fetch()
            }
            Logger.checkMessage("[$instanceId] Requested Player configuration? $playerConfiguration")
            playerConfiguration
        } else {
            null
        }

        // Build the player URL.
        val urlPlayer = Uri.parse("${parameters.envUrl.baseUrl}/player/$playerId.html").buildUpon().apply {
            // Optional ids are appended only when present. A null video or playlist adds no query
            // key at all.
            videoId?.let { appendQueryParameter("video", it) }
            playlistId?.let { appendQueryParameter("playlist", it) }
            appendQueryParameter("startTime", parameters.startTime.toString())
            appendQueryParameter("loop", parameters.loop.toString())
            appendQueryParameter("scaleMode", parameters.scaleMode.stringValue)
            // Each custom config entry is sent as "customConfig[key]". For example, {"a" to "1"}
            // becomes customConfig%5Ba%5D=1 once Uri encodes the brackets.
            parameters.customConfig?.forEach { (key, value) ->
                appendQueryParameter("customConfig[$key]", value)
            }
            // These parameters are appended last. A key that was already added, such as "loop",
            // then appears twice in the URL.
            parameters.queryStringParameterMap.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build().toString()

        Logger.checkMessage("[$instanceId] Creating WebView ...")

        // Create the player web view to run JavaScript and create the JS Player.
        val appContext = view.context
        // Build the CastWrapper with a cast manager if the Cast SDK is available, else without one.
        val castWrapper = if (Dailymotion.isCastSdkAvailable()) {
            // Cast classes are only touched after the availability check, so apps without the Cast
            // SDK never load them.
            val castManager = DependencyManager.createCastManager(appContext)
            CastWrapper(manager = castManager, callbacks = CastManagerCallbacks())
        } else {
            CastWrapper(manager = null, callbacks = null)
        }
        val webViewConfigBuilder = WebViewConfigBuilder(parameters = parameters, castWrapper = castWrapper)
        val eventParser = PlayerEventParser()
        // Shared by the native bridge and the web view client.
        val mainThreadPoster = MainThreadPoster()
        val errorReporter = ErrorReporter()
        val consentManager = ConsentManager(instanceId)
        val imaClient = ImaWrapper()
        val controller = PlayerWebController(
            bridge = JsCommandSender(instanceId),
            nativeBridge = NativeBridge(appContext, webViewConfigBuilder, mainThreadPoster, instanceId),
            eventParser = eventParser,
            errorReporter = errorReporter,
            consentManager = consentManager,
            imaClient = imaClient,
            instanceId = instanceId,
        )
        // Both clients are assigned before loadPlayer, so the first page load already reports
        // through the controller.
        val playerWebView = PlayerWebView(appContext, controller, instanceId)
        playerWebView.webViewClient = PlayerWebViewClient(mainThreadPoster, controller, instanceId)
        playerWebView.webChromeClient = PosterChromeClient()

        Logger.checkMessage("[$instanceId] Created WebView")

        // Set the player web view as not ready (just to be sure).
        view.isPlayerWebViewReady.set(false)

        Logger.checkMessage("[$instanceId] Initializing JS Player ...")
        // Creates the setup callback with the created webview.
        val trackingListener = PlayerSetupCallback(view, instanceId, parameters, playerWebView, tracker, setupListener)

        // Loads the JS player with the built URL.
        playerWebView.loadPlayer(requestedPlayerConfiguration, videoId, urlPlayer, view, trackingListener, playerListener, videoListener, adListener)
    }
}
