/*
 * Connects a player web view to the host app: the JavaScript bridge's messages come in, listener
 * callbacks and ad-SDK calls go out. `setup` must run first. It stores the configuration and
 * listeners, wires the bridge and command sender to the web view, resets the api-ready flag and
 * remembers the video for casting. `handleEvent` then parses each JSON message into a typed event
 * and updates shared flags such as `videoActive`, `webAdPlaying` and `playThenPause`. It calls the
 * matching listener and finally forwards the raw message to the OMID and IMA managers.
 * `pausePlayback` reads those same flags to choose what to pause.
 */
package com.dailymotion.player.android.sdk.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.ads.ima.ImaManager
import com.dailymotion.player.android.sdk.ads.omid.OmidManager
import com.dailymotion.player.android.sdk.cast.DependencyManager
import com.dailymotion.player.android.sdk.chromecast.CastCallbacks
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import com.dailymotion.player.android.sdk.chromecast.StartCastSdkJob
import com.dailymotion.player.android.sdk.consent.ConsentManager
import com.dailymotion.player.android.sdk.ima.ImaAdController
import com.dailymotion.player.android.sdk.ima.ImaAdsHelper
import com.dailymotion.player.android.sdk.ima.ImaCallback
import com.dailymotion.player.android.sdk.ima.ImaEventForwarder
import com.dailymotion.player.android.sdk.ima.ImaPlayerActions
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.omid.OmidConfig
import com.dailymotion.player.android.sdk.utils.PlayerConfiguration
import com.dailymotion.player.android.sdk.webview.bridge.JsCommandSender
import com.dailymotion.player.android.sdk.webview.bridge.NativeBridge
import com.dailymotion.player.android.sdk.webview.bridge.PauseCommand
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.error.PlayerErrorHandler
import com.dailymotion.player.android.sdk.webview.events.AdClickEvent
import com.dailymotion.player.android.sdk.webview.events.AdCompanionsEvent
import com.dailymotion.player.android.sdk.webview.events.AdDurationChangeEvent
import com.dailymotion.player.android.sdk.webview.events.AdImpressionEvent
import com.dailymotion.player.android.sdk.webview.events.AdPauseEvent
import com.dailymotion.player.android.sdk.webview.events.AdPlayEvent
import com.dailymotion.player.android.sdk.webview.events.AdStartEvent
import com.dailymotion.player.android.sdk.webview.events.AdTimeUpdateEvent
import com.dailymotion.player.android.sdk.webview.events.ApiReadyEvent
import com.dailymotion.player.android.sdk.webview.events.EndEvent
import com.dailymotion.player.android.sdk.webview.events.ErrorEvent
import com.dailymotion.player.android.sdk.webview.events.FullscreenChangeEvent
import com.dailymotion.player.android.sdk.webview.events.FullscreenToggleRequestedEvent
import com.dailymotion.player.android.sdk.webview.events.ImaAdRequestedEvent
import com.dailymotion.player.android.sdk.webview.events.PlaybackReadyEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.events.PlayerEventParser
import com.dailymotion.player.android.sdk.webview.events.PlayerStartEvent
import com.dailymotion.player.android.sdk.webview.events.PresentationModeChangeEvent
import com.dailymotion.player.android.sdk.webview.events.QualitiesAvailableEvent
import com.dailymotion.player.android.sdk.webview.events.QualityChangeEvent
import com.dailymotion.player.android.sdk.webview.events.ScaleModeChangeEvent
import com.dailymotion.player.android.sdk.webview.events.SeekedEvent
import com.dailymotion.player.android.sdk.webview.events.SeekingEvent
import com.dailymotion.player.android.sdk.webview.events.SubtitleChangeEvent
import com.dailymotion.player.android.sdk.webview.events.SubtitlesAvailableEvent
import com.dailymotion.player.android.sdk.webview.events.TimeUpdateEvent
import com.dailymotion.player.android.sdk.webview.events.VideoBufferingEvent
import com.dailymotion.player.android.sdk.webview.events.VideoDurationChangeEvent
import com.dailymotion.player.android.sdk.webview.events.VideoEndEvent
import com.dailymotion.player.android.sdk.webview.events.VideoPauseEvent
import com.dailymotion.player.android.sdk.webview.events.VideoPlayEvent
import com.dailymotion.player.android.sdk.webview.events.VideoPlayingEvent
import com.dailymotion.player.android.sdk.webview.events.VideoProgressEvent
import com.dailymotion.player.android.sdk.webview.events.VideoStartEvent
import com.dailymotion.player.android.sdk.webview.events.VolumeChangeEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenPlayerWebViewDialogFragment
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * One controller serves one player; `playerId` tags log lines, the IMA controller and cast
 * identifiers. Only the bridge, sender, consent manager and id are kept as properties; the other
 * constructor arguments are not stored.
 */
internal class PlayerWebController(
    private val bridgeSender: JsCommandSender,
    private val jsBridge: NativeBridge,
    eventParser: PlayerEventParser,
    errorHandler: PlayerErrorHandler,
    private val consentManager: ConsentManager,
    imaHelper: ImaAdsHelper,

    private val playerId: String
) {

    /**
     * Every listener callback receives this view, and `handleEvent` does nothing at all while it
     * is null, which is the case until `setup` runs.
     */
    var playerView: PlayerView? = null
    /**
     * Web view passed to the OMID and IMA managers when raw messages are forwarded; forwarding is
     * skipped while it is null.
     */
    var playerTarget: PlayerWebView? = null

    /**
     * All four listeners are replaced on each `setup`. Any of them may be null, in which case its
     * callbacks are simply skipped.
     */
    var setupListener: Dailymotion.PlayerSetupListener? = null
    var playerListener: PlayerListener? = null
    var videoListener: VideoListener? = null
    var adListener: AdListener? = null

    var playerConfig: PlayerConfiguration? = null

    /**
     * Read when `ApiReadyEvent` arrives: if it is non-blank and the cast SDK is present, cast
     * media is prepared for it instead of reporting setup success directly. It is not cleared
     * after use.
     */
    var pendingVideoUrl: String? = null

    /**
     * One-shot request to pause as soon as playback starts. The first `VideoStartEvent` or
     * `AdStartEvent` sends a pause and clears it, and an IMA ad request arms the ad controller to
     * pause on ad start.
     */
    var playThenPause = false
    /**
     * True between `AdStartEvent` and `PlayerEvent.AdEnd`; `pausePlayback` checks it second, after
     * `videoActive`.
     */
    var webAdPlaying = false
    /**
     * Set true by `VideoStartEvent` and reset to false by `PlayerEvent.VideoChange`;
     * `pausePlayback` checks it first.
     */
    var videoActive = false

    /**
     * Mirrors the last `FullscreenChangeEvent` and decides which way a fullscreen toggle request
     * goes.
     */
    var fullscreenActive = false
    /**
     * Copied from the last `VolumeChangeEvent` and passed to the volume listener alongside the
     * volume.
     */
    var videoMuted = false

    /**
     * Receives `PlayerEvent.PlayerState` events; `setup` clears it so a listener from an earlier
     * setup gets nothing.
     */
    var playerStateListener: PlayerStateListener? = null

    /**
     * Created on the first `ImaAdRequestedEvent` when the ads SDK is present, and never replaced
     * after that.
     */
    var imaWrapper: ImaAdController? = null
    /**
     * Created once in `setup` when the ads SDK is present; raw messages reach its manager only
     * when `enabled` is true.
     */
    var omidWrapper: OmidConfig? = null
    /**
     * When non-null, every `ima_ad_requested` message is replaced by one that carries this ad tag
     * before it reaches IMA.
     */
    var adTagUrl: String? = null

    /**
     * Created lazily by the first `prepareCastMedia` call, then reused for later calls, such as
     * after a video change.
     */
    var castWrapper: CastWrapper? = null

    /**
     * Atomic flag set to true when js player api is ready
     */
    private val apiReady = AtomicBoolean(false)

    /**
     * Converts the web view's HTTP error into a `PlayerError` and routes it through
     * `notifyPlayerError`. A 404 response gives code "404". A null response gives the literal
     * string "null" for code and message, because Kotlin's `toString` on a null value returns
     * "null".
     */
    fun onReceivedHttpError(request: WebResourceRequest?, response: WebResourceResponse?) {
        val playerError =
            PlayerError(
                code = response?.statusCode.toString(),
                title = "Received http error while loading url: ${request?.url}",
                message = response?.reasonPhrase.toString()
            )
        Logger.logError("WebView received an HTTP error: ${response?.statusCode}")
        notifyPlayerError(playerError)
    }

    /**
     * Same conversion for loading errors: the `WebResourceError` code becomes the string code and
     * its description becomes the message. A null error yields "null" strings.
     */
    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?) {
        val playerError = PlayerError(
            code = error?.errorCode.toString(),
            title = "Error while loading url: ${request?.url}",
            message = error?.description.toString()
        )
        Logger.logError("WebView received an error: ${error?.description}")
        notifyPlayerError(playerError)
    }

    /**
     * Prepares the controller for a new player load. The api-ready flag is reset early, so any
     * error before the next `ApiReadyEvent` goes to the setup listener. The bridge listener is
     * attached before the views and listeners are stored. The video URL is kept so casting can be
     * prepared once the api is ready.
     */
    suspend fun setup(
        configuration: PlayerConfiguration,
        videoUrl: String,
        playerView: PlayerView,
        playerTarget: PlayerWebView,
        setupListener: Dailymotion.PlayerSetupListener?,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?
    ) {
        // The application context, not the view's own context, is what the consent, advertising
        // and OMID calls receive.
        val context = playerView.context.applicationContext

        consentManager.loadConsentString(context)

        // Reset api ready state
        apiReady.set(false)

        // Fetch advertising info
        if (Dailymotion.isAdsSdkAvailable()) {
            // Advertising info is fetched only when the ads SDK is present; without it, setup
            // continues with no ads work.
            DailymotionAds.fetchAdvertisingInfo(context)
        }

        // Create Omid wrapper if ads are available and none exists yet
        if (Dailymotion.isAdsSdkAvailable() && omidWrapper == null) {
            // The OMID wrapper is created only once per controller. `activateIfNeeded` is called
            // only when OMID is reported available, so a disabled wrapper still exists but
            // receives no events.
            val omidEnabled = DailymotionAds.isOmidAvailable()
            val omidWrapper = OmidConfig(omidEnabled, OmidManager).apply {
                if (this.enabled) {
                    omidManager.activateIfNeeded(context)
                }
            }
            this.omidWrapper = omidWrapper
        }

        this.playerConfig = configuration

        // The bridge's listener is an event sink built around this controller; it is registered
        // before the bridge is attached to the target web view.
        jsBridge.listener = WebViewEventSink(this)
        jsBridge.attachTo(playerTarget)

        // The sender holds the web view only through a weak reference, so it does not keep the
        // view from being collected.
        bridgeSender.webViewRef = WeakReference(playerTarget)
        playerStateListener = null

        this.playerView = playerView
        this.playerTarget = playerTarget
        this.setupListener = setupListener
        this.playerListener = playerListener
        this.videoListener = videoListener
        this.adListener = adListener

        // Keep the video so that cast media can be prepared once the player api is ready
        this.pendingVideoUrl = videoUrl
    }

    /**
     * Notify player setup/playback error to setup or player listener
     * @param error [PlayerError]
     */
    fun notifyPlayerError(error: PlayerError) {
        // Error routing depends on api readiness. Before `ApiReadyEvent`, an error such as an HTTP
        // 500 while loading the page becomes `onPlayerSetupFailed`. After it, the error goes to
        // `onPlayerError`, and only when a player view is set.
        if (apiReady.get()) {
            playerView?.let { playerView ->
                playerListener?.onPlayerError(playerView, error)
            }
        } else {
            setupListener?.onPlayerSetupFailed(error)
        }
    }

    /**
     * Prepare media for chromecast launch/cast. This is done in a coroutine
     * @param playerView : [PlayerView]
     * @param setupListener : [Dailymotion.PlayerSetupListener]
     * @param videoId : [String]
     * @param identifier : [String]
     */
    fun prepareCastMedia(
        playerView: PlayerView,
        setupListener: Dailymotion.PlayerSetupListener?,
        videoId: String,
        identifier: String
    ) {
        // Does nothing without the cast SDK. The wrapper, with a cast manager and callbacks, is
        // built once from the view's context; later calls reuse it and only launch a new job.
        if (Dailymotion.isCastSdkAvailable()) {
            if (castWrapper == null) {
                with(playerView.context) {
                    castWrapper = CastWrapper(
                        castManager = if (Dailymotion.isCastSdkAvailable()) {
                            DependencyManager.createCastManager(this)
                        } else {
                            null
                        },
                        listener = if (Dailymotion.isCastSdkAvailable()) CastCallbacks() else null)
                }
            }
            Logger.checkMessage(
                message = "$identifier prepareCastMedia ..."
            )
            castWrapper?.let {
                // The log tag combines the caller's identifier with the wrapper's hash code, so
                // jobs from the api-ready and video-change paths can be told apart.
                val tag = "$identifier[CastWrapper@${it.hashCode()}]"
                // The setup listener is handed to this bridge rather than called here. On the
                // api-ready path, this method takes the place of the direct `onPlayerSetupSuccess`
                // call.
                val playerBridge = PlayerBridge(
                    socketId = identifier,
                    setupListener = setupListener,
                    target = playerView
                )
                // The cast job runs in the wrapper's own coroutine scope, so this method returns
                // before the job has finished executing.
                val job = it.scope.launch {
                    StartCastSdkJob(
                        castWrapper = it,
                        playerBridge = playerBridge,
                        playerController = this@PlayerWebController,
                        playerIdentifier = tag,
                        videoId = videoId
                    ).execute()
                }
                Logger.checkMessage(
                    message = "==> [CastWrapper@${it.hashCode()}] saveJob: $job"
                )
                // Each launched job is recorded in the wrapper through a weak reference.
                it.jobs.add(WeakReference(job))
            }
        }
    }

    /**
     * Handle event received from the player API
     *
     * @param message : [String]
     */
    fun handleEvent(message: String) {
        // Parsing needs a non-blank JSON message with an "event" string. A message like "{}" makes
        // `getString` throw; the exception is logged and the event becomes null. A null event
        // matches no branch, but the raw message is still forwarded to OMID and IMA afterwards.
        playerView?.let { playerView ->
            val event = if (message.isNotBlank()) {
                try {
                    val json = JSONObject(message)
                    val eventName = json.getString("event")
                    // The event is built by `PlayerEventParser.parse` from the event name, the raw
                    // message and the parsed JSON.
                    PlayerEventParser.parse(eventName, message, json)
                } catch (e: Exception) {
                    Logger.logError("Exception caught while parsing event: $message. Reason: ${e.localizedMessage}")
                    null
                }
            } else {
                null
            }
            when (event) {
                is ApiReadyEvent -> {
                    // The flag is set before cast preparation or the success callback, so any
                    // error reported from here on goes to the player listener.
                    apiReady.set(true)

                    // Get the pending video
                    val videoToCast: String? = pendingVideoUrl

                    // Setup Chromecast SDK if available
                    if (Dailymotion.isCastSdkAvailable() && !videoToCast.isNullOrBlank()) {
                        // With the cast SDK and a pending video, setup completion is left to the
                        // cast path; otherwise success is reported immediately.
                        prepareCastMedia(
                            playerView = playerView,
                            setupListener = setupListener,
                            videoId = videoToCast,
                            identifier = "[$playerId][ApiReady]"
                        )
                    } else {
                        // No chromecast, directly set up success
                        setupListener?.onPlayerSetupSuccess(playerView)
                    }
                }

                is PlaybackReadyEvent -> {
                    // The critical-path callback fires on `PlaybackReadyEvent`, which is distinct
                    // from `ApiReadyEvent`.
                    playerListener?.onPlayerCriticalPathReady(playerView)
                }

                is ImaAdRequestedEvent -> {
                    val adPlayerView = this.playerView
                    // The IMA controller is built only once, and only when the ads SDK is present.
                    // It is stored even when IMA is unavailable, so later requests do not try to
                    // build it again.
                    if (adPlayerView != null && Dailymotion.isAdsSdkAvailable() && imaWrapper == null) {
                        val imaEnabled = DailymotionAds.isImaAvailable()
                        val imaManager = ImaAdController(imaEnabled, ImaManager, adPlayerView, bridgeSender, playerId)

                        val adContainerView = AdContainerView(adPlayerView.context)
                        // A null `enableAdsControls` leaves the ad container's controls in their
                        // default state.
                        playerConfig?.let { config ->
                            config.enableAdsControls?.let { enable ->
                                if (enable) adContainerView.enableAdsControls() else adContainerView.disableAdsControls()
                            }
                        }
                        // The ad container is registered with the player view whether or not IMA
                        // is enabled.
                        adPlayerView.registerAdContainerView(adContainerView, imaManager)

                        val playerConfig = playerConfig
                        // Only an enabled controller gets a weak reference to the container and
                        // has the IMA manager initialized with callbacks bound to it.
                        if (imaEnabled) {
                            Logger.checkMessage("[$playerId] ImaWrapper Player configuration? $playerConfig")
                            imaManager.adContainerRef = WeakReference(adContainerView)
                            ImaManager.initialize(adContainerView, ImaCallback(imaManager), ImaPlayerActions(imaManager), ImaEventForwarder(imaManager))
                        }

                        this.imaWrapper = imaManager
                    }

                    // Runs on every IMA ad request, not only the first. The ad controller is told
                    // to pause when the ad starts, and `playThenPause` is cleared only once the
                    // callback reports that a pause happened.
                    if (playThenPause) {
                        imaWrapper?.let { imaAdController ->
                            imaAdController.pauseCallback = { paused: Boolean ->
                                if (paused) playThenPause = false
                            }
                            imaAdController.pauseOnAdStart = true
                        }
                    }
                }

                is EndEvent -> {
                    playerListener?.onPlayerEnd(playerView)
                }

                is SubtitleChangeEvent -> {
                    videoListener?.onVideoSubtitlesChange(playerView, event.subtitle)
                }

                is SubtitlesAvailableEvent -> {
                    videoListener?.onVideoSubtitlesReady(playerView, event.subtitles)
                }

                is ErrorEvent -> {
                    notifyPlayerError(
                        PlayerError(
                            event.code,
                            event.title,
                            event.message
                        )
                    )
                }

                is SeekedEvent -> {
                    // The cast media is replaced by a copy with the new position, and the cast
                    // controls are updated. When no cast media exists, it stays null and nothing
                    // is updated.
                    castWrapper?.let {
                        it.castMedia = it.castMedia?.copy(position = event.time)
                        it.castMedia?.let { media ->
                            it.controlsViewController?.updateCastMediaPlayingPosition(media)
                        }
                    }
                    videoListener?.onVideoSeekEnd(playerView, event.time)
                }

                is SeekingEvent -> {
                    videoListener?.onVideoSeekStart(playerView, event.time)
                }

                is TimeUpdateEvent -> {
                    // Time updates keep the cast media position and cast controls in step with web
                    // playback, the same way a finished seek does.
                    castWrapper?.let {
                        it.castMedia = it.castMedia?.copy(position = event.time)
                        it.castMedia?.let { media ->
                            it.controlsViewController?.updateCastMediaPlayingPosition(media)
                        }
                    }
                    videoListener?.onVideoTimeChange(playerView, event.time)
                }

                is VideoProgressEvent -> {
                    videoListener?.onVideoProgress(playerView, event.progress)
                }

                is VideoDurationChangeEvent -> {
                    videoListener?.onVideoDurationChange(playerView, event.duration)
                }

                is VideoBufferingEvent -> {
                    videoListener?.onVideoBuffering(playerView)
                }

                is VideoPlayingEvent -> {
                    videoListener?.onVideoPlaying(playerView)
                }

                is VideoPlayEvent -> {
                    videoListener?.onVideoPlay(playerView)
                }

                is VideoPauseEvent -> {
                    videoListener?.onVideoPause(playerView)
                }

                is VideoStartEvent -> {
                    // The pause requested through `playThenPause` is sent here, right after the
                    // video starts, and the flag is cleared first so it happens once.
                    videoActive = true
                    if (playThenPause) {
                        Logger.checkMessage("==> [$playerId] playThenPauseOnStart: video pause")
                        playThenPause = false
                        bridgeSender.send(PauseCommand())
                    }
                    videoListener?.onVideoStart(playerView)
                }

                is VideoEndEvent -> {
                    videoListener?.onVideoEnd(playerView)
                }

                is PlayerEvent.VideoChange -> {
                    // Reset video active
                    videoActive = false
                    // After the listener, a cast session that is already running switches the view
                    // into cast mode. Cast media is then prepared for the new video id with no
                    // setup listener, so setup callbacks are not fired again.
                    playerListener?.onPlayerVideoChange(playerView, event)
                    // Prepare chromecast if available
                    if (Dailymotion.isCastSdkAvailable()) {
                        castWrapper?.let {
                            if (Dailymotion.isCastSdkAvailable() && it.castManager?.isCastSessionRunning() == true) {
                                // Set up player to enter in cast mode
                                playerView.enterCastMode()
                            }
                        }
                        event.videoId?.let { videoId ->
                            prepareCastMedia(
                                playerView = playerView,
                                setupListener = null,
                                videoId = videoId,
                                identifier = "[$playerId][VideoChange]"
                            )
                        }
                    }
                }


                is AdTimeUpdateEvent -> {
                    adListener?.onAdTimeChange(playerView, event.time)
                }

                is AdStartEvent -> {
                    // An ad start under `playThenPause` pauses both the ad container and the web
                    // player, then clears the flag before the listener hears about the ad.
                    webAdPlaying = true
                    if (playThenPause) {
                        Logger.checkMessage("==> [$playerId] playThenPause: pause ad web")
                        playThenPause = false
                        imaWrapper?.pauseAdContainer()
                        bridgeSender.send(PauseCommand())
                    }
                    adListener?.onAdStart(playerView, event.type, event.position)
                }

                is AdPlayEvent -> {
                    adListener?.onAdPlay(playerView)
                }

                is AdPauseEvent -> {
                    adListener?.onAdPause(playerView)
                }

                is AdCompanionsEvent -> {
                    adListener?.onAdCompanionsReady(playerView)
                }

                is AdClickEvent -> {
                    adListener?.onAdClick(playerView)
                }

                is AdImpressionEvent -> {
                    adListener?.onAdImpression(playerView)
                }

                is PlayerEvent.AdEnd -> {
                    // Clearing this flag means `pausePlayback` no longer treats a web ad as
                    // playing.
                    webAdPlaying = false
                    adListener?.onAdEnd(playerView, event)
                }

                is AdDurationChangeEvent -> {
                    adListener?.onAdDurationChange(playerView, event.duration)
                }

                is QualitiesAvailableEvent -> {
                    videoListener?.onVideoQualitiesReady(playerView, event.qualities)
                }

                is QualityChangeEvent -> {
                    videoListener?.onVideoQualityChange(playerView, event.quality)
                }

                is PlayerStartEvent -> {
                    playerListener?.onPlayerStart(playerView)
                }

                is PlayerEvent.AdReadyToFetch -> {
                    adListener?.onAdReadyToFetch(playerView, event)
                }

                is PlayerEvent.AdLoaded -> {
                    adListener?.onAdLoaded(playerView, event)
                }

                is PlayerEvent.PlaybackSpeedChange -> {
                    playerListener?.onPlayerPlaybackSpeedChange(playerView, event)
                }

                is ScaleModeChangeEvent -> {
                    playerListener?.onPlayerScaleModeChange(playerView, event.scaleMode)
                }

                is PresentationModeChangeEvent -> {
                }

                is VolumeChangeEvent -> {
                    // The stored mute state is passed to the listener together with the event's
                    // volume.
                    videoMuted = event.muted
                    playerListener?.onPlayerVolumeChange(playerView, event.volume, videoMuted)
                }

                is PlayerEvent.PlaybackPermission -> {
                    playerListener?.onPlayerPlaybackPermission(playerView, event)
                }

                is FullscreenChangeEvent -> {
                    // Only the flag changes here; the host app is not notified of this event.
                    fullscreenActive = event.fullscreen
                }

                is FullscreenToggleRequestedEvent -> {
                    // When fullscreen is active, the shared fullscreen fragment is dismissed and
                    // the exit is reported. Otherwise, the player view is placed in
                    // `FullscreenState` and a new dialog fragment is handed to the app, which is
                    // responsible for showing it.
                    if (fullscreenActive) {
                        FullscreenState.fragment?.exitFullscreenDialogFragment(true)
                        playerListener?.onFullscreenExit(playerView)
                    } else {
                        FullscreenState.playerView = this.playerView
                        playerListener?.onFullscreenRequested(FullscreenPlayerWebViewDialogFragment())
                    }
                }

                is PlayerEvent.PlayerState -> {
                    // Player state events go only to the internal state listener, which may be
                    // null.
                    playerStateListener?.onPlayerStateReceived(playerView, event)
                }

                else -> {
                }
            }


            // After listener dispatch, the raw message goes to OMID first and then to IMA, but
            // only while a target web view is set.
            playerTarget?.let { target ->
                // first pass the event to the omidManager if enabled
                if (omidWrapper?.enabled == true) {
                    // The `enabled == true` check rules out a null wrapper, so the non-null
                    // assertion on it holds here.
                    omidWrapper!!.omidManager.onPlayerEvent(target, message)
                }

                // When an ad tag url override is set, an `ima_ad_requested` event
                // is replaced by one carrying that ad tag url
                adTagUrl?.let { adTag ->
                    val forceImaAdRequestedEvent = try {
                        // Indexing a `JSONObject` with a missing key throws, as does non-JSON
                        // text; either case yields false here.
                        JSONObject(message)["event"] == "ima_ad_requested"
                    } catch (e: Exception) {
                        // not a JSON message with an 'event' key
                        false
                    }
                    // For an ad request under an override, a new message is built containing only
                    // the event name, the override ad tag and a fixed load timeout. The early
                    // return ends `handleEvent`, so OMID has already seen the original message but
                    // IMA receives only the replacement.
                    if (forceImaAdRequestedEvent) {
                        val json = JSONObject()
                        json.put("event", "ima_ad_requested")
                        json.put("adTagUrl", adTag)
                        json.put("vastLoadTimeout", 7990L)
                        val imaMessage = json.toString()
                        Logger.checkMessage("[$playerId] Override PlayerWeb adTagUrl. Use instead: $adTag")
                        imaWrapper?.let { ima ->
                            if (ima.enabled) {
                                ima.imaManager.onPlayerEvent(target, imaMessage)
                            }
                        }
                        return // the original event is not forwarded
                    }
                }

                // Without an override, or for any other event, the original message reaches IMA
                // only when the controller is enabled.
                imaWrapper?.let {
                    if (it.enabled) {
                        it.imaManager.onPlayerEvent(target, message)
                    }
                }
            }
        }
    }

    /**
     * Pause the video or ad currently playing
     * @return true if a pause command was sent
     */
    fun pausePlayback(): Boolean {
        // Checks in priority order: an active video, then a web ad, then a native IMA ad that has
        // paused content. With `videoActive` false and `webAdPlaying` true, the ad container is
        // paused, a pause command is sent and true is returned. When none apply, nothing is sent
        // and the result is false.
        return when {
            videoActive -> {
                Logger.checkMessage("==> [$playerId] Pausing video")
                bridgeSender.send(PauseCommand())
                true
            }
            webAdPlaying -> {
                Logger.checkMessage("==> [$playerId] Pausing web ad")
                imaWrapper?.pauseAdContainer()
                bridgeSender.send(PauseCommand())
                true
            }
            // A null `imaWrapper` makes this comparison false, so the call falls through to
            // returning false.
            imaWrapper?.contentPaused == true -> {
                Logger.checkMessage("==> [$playerId] Pausing ima native ad")
                bridgeSender.send(PauseCommand())
                true
            }
            else -> false
        }
    }
}
