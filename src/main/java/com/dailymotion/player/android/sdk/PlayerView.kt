/*
 * Hosts a web-based video player inside an Android FrameLayout and turns public playback calls
 * into commands sent over the web view's bridge. The view owns one PlayerLayout container whose
 * children are the player web view, an ad container and cast controls. The register methods attach
 * these children, and the bring-to-front and cast-mode methods reorder them to choose the visible
 * layer. Most commands pass through tryToPerformCommand, which drops them with a warning until
 * isPlayerWebViewReady is true and after destroy has run. initialize starts setup in a main-thread
 * coroutine, and destroy tears down the web view, that job, the cast jobs and the tracker.
 */
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.children
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.dailymotion.player.android.sdk.cast.DependencyManager
import com.dailymotion.player.android.sdk.cast.controls.CastControlsView
import com.dailymotion.player.android.sdk.chromecast.CastCallbacks
import com.dailymotion.player.android.sdk.chromecast.CastWrapper
import com.dailymotion.player.android.sdk.ima.ImaAdController
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.tracker.TrackerContext
import com.dailymotion.player.android.sdk.utils.JsExposed
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.WebViewFactory
import com.dailymotion.player.android.sdk.webview.bridge.FullscreenChangedCommand
import com.dailymotion.player.android.sdk.webview.bridge.LoadCommand
import com.dailymotion.player.android.sdk.webview.bridge.PauseCommand
import com.dailymotion.player.android.sdk.webview.bridge.PlayCommand
import com.dailymotion.player.android.sdk.webview.bridge.PlayerStateCommand
import com.dailymotion.player.android.sdk.webview.bridge.SeekCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetLoopCommand
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A view that plays a video in a WebView with a Dailymotion SDK player.
 */
@JsExposed
class PlayerView(context: Context) : FrameLayout(context) {

    /**
     * Callback passed to getState; it receives this view along with the state the player reports.
     */
    @JsExposed
    interface PlayerStateCallback {
        fun onPlayerStateReceived(
            playerView: PlayerView,
            playerState: PlayerEvent.PlayerState
        )
    }

    /**
     * Read from the current container on every access, so it follows a container swapped in by
     * registerContainerView; it is null until a web view is registered and again after destroy.
     */
    internal val playerWebView: PlayerWebView?
        get() = containerView.playerWebView
    internal var containerView: PlayerLayout = PlayerLayout(context)
    internal val webViewFactory: WebViewFactory = WebViewFactory()
    internal var videoId: String? = null
    internal var playerId: String? = null



    // Ima
    private var imaWrapper: ImaAdController? = null
    /**
     * When the cast SDK is not available, a wrapper with both dependencies null is still built, so
     * the field is never null and callers need no separate null check.
     */
    internal var castWrapper: CastWrapper = if (Dailymotion.isCastSdkAvailable()) {
        CastWrapper(
            cast = DependencyManager.createCastManager(context),
            callbacks = CastCallbacks()
        )
    } else {
        CastWrapper(null, null)
    }

    /**
     * Like playerWebView, this reads through containerView, so replacing the container also
     * changes what this returns.
     */
    internal val adContainerView: AdContainerView?
        get() = containerView.adContainerView

    internal val registeredCastControlsView: CastControlsView?
        get() = containerView.castControlsView

    /**
     * Gates every command in tryToPerformCommand; destroy clears it.
     */
    internal var isPlayerWebViewReady = AtomicBoolean(false)
    /**
     * Once set by destroy it is never cleared here, so every later command sent through
     * tryToPerformCommand is rejected.
     */
    private val isPlayerDestroyed = AtomicBoolean(false)
    /**
     * Set and cleared only by enterCastMode and exitCastMode; while it is true, the bring-to-front
     * calls for the web view and ad container only log a warning.
     */
    private val isInCastMode = AtomicBoolean(false)
    /**
     * Used in log messages to tell apart several PlayerView instances; it uses the same hashCode
     * value that initialize passes as playerViewId.
     */
    private var debugTag: String = hashCode().toString()
    internal var tracker: TrackerContext? = null
    private var initJob: Job? = null

    /**
     * The default container fills this view, and both have black backgrounds.
     */
    init {
        setBackgroundColor(Color.BLACK)
        containerView.setBackgroundColor(Color.BLACK)
        addView(containerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The old container is dropped with removeAllViews, and its children are not moved into the
     * new one. A parent that is not a ViewGroup matches neither branch, so nothing is changed.
     */
    internal fun registerContainerView(containerView: PlayerLayout) {
        when (containerView.parent) {
            null -> {
                // The old container has to be removed first so that this FrameLayout holds exactly
                // one child.
                removeAllViews()
                addView(containerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                this.containerView = containerView
            }
            else -> (containerView.parent as? ViewGroup)?.let {
                // A view can have only one parent, so it must be detached from its current parent
                // before addView, or addView would throw.
                it.removeView(containerView)
                removeAllViews()
                addView(containerView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                this.containerView = containerView
            }
        }
    }

    /**
     * Same detach-then-add pattern as registerContainerView; a web view added without an index
     * becomes the top child of the container.
     */
    internal fun registerPlayerWebView(playerWebView: PlayerWebView) {
        when (playerWebView.parent) {
            null -> {
                containerView.addView(
                    playerWebView,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.playerWebView = playerWebView
            }
            else -> (playerWebView.parent as? ViewGroup)?.let {
                it.removeView(playerWebView)
                containerView.addView(
                    playerWebView,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.playerWebView = playerWebView
            }
        }
    }

    /**
     * Index 0 puts the ad container behind every existing child, so the web view stays on top
     * until bringAdContainerToFront is called. imaWrapper is stored only when the view was
     * actually attached.
     */
    internal fun registerAdContainerView(adContainerView: AdContainerView, imaWrapper: ImaAdController) {
        when (adContainerView.parent) {
            null -> {
                containerView.addView(
                    adContainerView,
                    0,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.adContainerView = adContainerView
            }
            // A parent that is not a ViewGroup leaves the ad container unregistered
            else -> (adContainerView.parent as? ViewGroup)?.let {
                it.removeView(adContainerView)
                containerView.addView(
                    adContainerView,
                    0,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.adContainerView = adContainerView
            } ?: return
        }
        this.imaWrapper = imaWrapper
    }

    /**
     * Cast controls are inserted at index 0 and the web view is then raised, so the controls stay
     * hidden behind the player until enterCastMode reorders them.
     */
    internal fun registerCastControlsView(castControlsView: CastControlsView) {
        when (castControlsView.parent) {
            null -> {
                containerView.addView(
                    castControlsView,
                    0,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.castControlsView = castControlsView
            }

            else -> (castControlsView.parent as? ViewGroup)?.let {
                it.removeView(castControlsView)
                containerView.addView(
                    castControlsView,
                    0,
                    FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                )
                containerView.castControlsView = castControlsView
            }
        }
        containerView.playerWebView?.let { containerView.bringChildToFront(it) }
    }

    /**
     * During cast mode the cast controls must stay visible, so this call is refused with a
     * warning.
     */
    internal fun bringPlayerWebViewToFront() {
        Logger.logDebug("==> [$debugTag] bringPlayerWebViewToFront")
        if (!isInCastMode.get()) {
            containerView.playerWebView?.let { containerView.bringChildToFront(it) }
        } else {
            Logger.logWarning(
                "Tried to bring player to front while in cast mode.",
                "dm_android_sdk"
            )
        }
    }

    /**
     * Order matters: the ad container is raised first, and the web view is then re-added at index
     * 0, which leaves it at the very back of the container.
     */
    internal fun bringAdContainerToFront() {
        Logger.logDebug("==> [$debugTag] bringAdContainerToFront")
        if (!isInCastMode.get()) {
            containerView.adContainerView?.let { containerView.bringChildToFront(it) }
            // Move the player web view to the back of the container
            containerView.playerWebView?.let {
                containerView.removeView(it)
                containerView.addView(it, 0)
            }
        } else {
            Logger.logWarning(
                "Tried to bring ad player to front while in cast mode.",
                "dm_android_sdk"
            )
        }
    }

    /**
     * Brings the AdContainerView to the front of its parent container when it is not
     * already the topmost child.
     * */
    fun bringAdContainerToFrontIfNeeded() {
        // The last child is the one drawn on top. If adContainerView is null while children exist,
        // the condition is true but the let does nothing, so the call has no effect.
        if (containerView.children.lastOrNull() != adContainerView) {
            Logger.logDebug("bringAdContainerToFront()...")
            containerView.adContainerView?.let { containerView.bringChildToFront(it) }
        }
    }

    internal fun bringCastControlsViewToFront() {
        Logger.logDebug("bringCastControlsViewToFront()...")
        containerView.castControlsView?.let { containerView.bringChildToFront(it) }
    }

    /**
     * Gets the current state of the player. The given callback is called once the state has been
     * retrieved.
     */
    fun getState(callback: PlayerStateCallback) {
        // Nothing happens before the player is ready or after it is destroyed, and in that case
        // the callback is never invoked.
        tryToPerformCommand {
            playerWebView?.let {
                // The bridge holds only one state listener, so a second getState call before the
                // reply arrives replaces the first forwarder.
                val listener = PlayerStateForwarder(callback)
                it.bridge.playerStateListener = listener
                it.bridge.bridgeSender.send(PlayerStateCommand())
            }
        }
    }

    /**
     * Call this method at the end of the lifecycle of the PlayerView, for example in the
     * `onDestroy()` method of your Activity / Fragment:
     * <pre><code>
     * override fun onDestroy() {
     *     super.onDestroy()
     *     playerView?.destroy()
     * }
     * </code></pre>
     */
    fun destroy() {
        // The order here matters: the player is muted and paused while the bridge still works,
        // then the bridge is torn down and the page is blanked, and only after the views are
        // detached is the WebView itself destroyed.
        playerWebView?.let {
            Logger.logDebug("[$debugTag] Destroying PlayerView ...")

            it.setVolume(0.0)
            it.bridge.bridgeSender.send(PauseCommand())

            it.bridge.destroy()
            it.loadUrl("about:blank")
            containerView.removeAllViews()

            containerView.playerWebView = null
            containerView.adContainerView = null

            it.destroy()

            // Clearing ready and setting destroyed makes tryToPerformCommand reject every later
            // command instead of reaching a destroyed WebView.
            isPlayerWebViewReady.set(false)
            isPlayerDestroyed.set(true)

            Logger.logDebug("[$debugTag] Destroyed PlayerView SUCCESS")
        }
        // These cleanups run even when no web view was registered, so calling destroy before setup
        // finishes still cancels the pending initialization.
        initJob?.cancel()
        if (Dailymotion.isCastSdkAvailable()) {
            castWrapper.cancelAllJobs()
        }
        tracker?.destroy()
    }

    /**
     * true  = player is in fullscreen mode
     * false = player is in inline mode
     */
    internal fun isInFullscreen(): Boolean {
        // Before the player is ready this returns false, even if the bridge flag is already true.
        return isPlayerWebViewReady.get() && playerWebView?.bridge?.fullscreenActive == true
    }

    internal fun isMuted(): Boolean {
        return isPlayerWebViewReady.get() && playerWebView?.bridge?.videoMuted == true
    }

    /**
     * Calls this method to ask the player to start playing the previously loaded content.
     */
    fun play() {
        // While IMA ads are enabled, the ad layer is raised and resumed, and PlayCommand is still
        // sent to the web player in the same call.
        tryToPerformCommand {
            imaWrapper?.apply {
                if (isImaEnabled) {
                    viewRef.get()?.bringAdContainerToFrontIfNeeded()
                    adContainerRef.get()?.resume()
                }
            }
            playerWebView?.let { it.bridge.bridgeSender.send(PlayCommand()) }
        }
    }

    /**
     * Pauses playback if it is currently playing.
     */
    fun pause() {
        // Pauses the ad container when IMA is enabled and sends PauseCommand to the web player
        // either way.
        tryToPerformCommand {
            imaWrapper?.apply {
                if (isImaEnabled) {
                    pauseAdContainer()
                }
            }
            playerWebView?.let { it.bridge.bridgeSender.send(PauseCommand()) }
        }
    }

    /**
     * Initializes the player with the given parameters.
     */
    internal fun initialize(
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: Dailymotion.PlayerSetupListener,
    ) {
        // The same hashCode string also serves as debugTag, so log lines and the playerViewId
        // given to PlayerInitializer match.
        val id = hashCode().toString()
        // Initialization runs on the main thread in a new scope, and destroy() cancels its job.
        initJob = CoroutineScope(Dispatchers.Main).launch {
            PlayerInitializer(
                playerView = this@PlayerView,
                playerId = playerId,
                videoId = videoId,
                playerViewId = id,
                playlistId = playlistId,
                playerParams = playerParameters,
                playerListener = playerListener,
                videoListener = videoListener,
                adListener = adListener,
                playerSetupListener = playerSetupListener,
            )
        }
    }

    /**
     * Load player next content after initializing the player.
     */
    fun loadContent(
        videoId: String? = null,
        playlistId: String? = null,
        startTime: Long? = null
    ) = tryToPerformCommand {
        // Before the player is ready this load is dropped, not queued, so it has to be repeated
        // once the player is ready.
        playerWebView?.let {
            it.bridge.bridgeSender.send(LoadCommand(videoId, playlistId, startTime))
        }
    }

    /**
     * Set volume of the underlying player.
     *
     * @param volume the volume to set, kept between 0.0 and 1.0
     */
    fun setVolume(volume: Double) {
        tryToPerformCommand {
            // Values are clamped before use: 1.5 becomes 1.0 and -0.2 becomes 0.0. The ad
            // container gets the same value as a Float.
            val newVolume = volume.coerceIn(minimumValue = 0.0, maximumValue = 1.0)
            imaWrapper?.apply {
                if (isImaEnabled) {
                    val newVolumeInFloat = newVolume.toFloat()
                    adContainerRef.get()?.setVolume(newVolumeInFloat)
                }
            }
            playerWebView?.setVolume(newVolume)
        }
    }

    /**
     * Updates the player parameters for an already initialized player.
     */
    fun updateParams(playerParameters: PlayerParameters) = tryToPerformCommand {
        // The custom config is sent only when it is non-null, while the scale mode and loop flag
        // are always sent from the given parameters.
        playerWebView?.let {
            playerParameters.customConfig?.let { customConfig ->
                it.setCustomConfig(customConfig)
            }
            it.setScaleMode(playerParameters.scaleMode.stringValue)
            it.bridge.bridgeSender.send(SetLoopCommand(playerParameters.loop))
        }
    }

    /**
     * Sets the custom config for an already initialized player.
     */
    fun setCustomConfig(customConfig: Map<String, String>) = tryToPerformCommand {
        playerWebView?.setCustomConfig(customConfig)
    }

    /**
     * Seek the video to a specific time.
     */
    fun seekTo(seekTo: Long) = tryToPerformCommand {
        playerWebView?.let {
            it.bridge.bridgeSender.send(SeekCommand(seekTo))
        }
    }

    /**
     * Toggles fullscreen state manually.
     */
    fun setFullscreen(
        fullscreen: Boolean,
        orientation: Orientation = Orientation.Landscape
    ) = tryToPerformCommand {
        // The request is sent only when the wanted state differs from the bridge flag. For
        // example, with fullscreenActive false and fullscreen true, the orientation is stored and
        // a toggle request goes out. The flag itself is flipped later by notifyFullscreenChanged.
        playerWebView?.let {
            val isPlayerAlreadyInFullscreen = it.bridge.fullscreenActive == fullscreen
            if (!isPlayerAlreadyInFullscreen) {
                // FullscreenState.orientation is shared rather than per view, so it has to be set
                // before the request is raised.
                FullscreenState.orientation = orientation
                triggerFullscreenRequestedEvent()
            }
        }
    }

    internal fun triggerFullscreenRequestedEvent() = tryToPerformCommand {
        playerWebView?.let {
            // Produces the JSON text {"event":"fullscreen_toggle_requested"} and passes it to the
            // bridge as an event.
            val event = JSONObject()
            event.put("event", "fullscreen_toggle_requested")
            it.bridge.sendEvent(event.toString())
        }
    }

    fun notifyFullscreenChanged() = tryToPerformCommand {
        playerWebView?.let {
            // This flips the flag instead of setting it, so each call toggles it: two calls in a
            // row bring it back to where it started.
            it.bridge.fullscreenActive = !it.bridge.fullscreenActive
            it.bridge.bridgeSender.send(FullscreenChangedCommand())
        }
    }

    /**
     * Set the loop value.
     *
     * The shouldLoop value is sent to the player.
     *
     * @param shouldLoop to loop or not to loop
     */
    fun shouldLoop(shouldLoop: Boolean) = tryToPerformCommand {
        playerWebView?.let {
            it.bridge.bridgeSender.send(SetLoopCommand(shouldLoop))
        }
    }

    /**
     * Set the video playback quality.
     *
     * @param wantedQuality the wanted quality
     */
    fun setQuality(wantedQuality: String) = tryToPerformCommand {
        playerWebView?.setQuality(wantedQuality)
    }

    /**
     * Set the video playback speed.
     * @param playbackSpeed the playback speed
     */
    fun setPlaybackSpeed(playbackSpeed: Double) = tryToPerformCommand {
        playerWebView?.setPlaybackSpeed(playbackSpeed)
    }

    /**
     * Set the video subtitles.
     *
     * @param wantedSubtitle a string formatted with the language code of the desired subtitle
     */
    fun setSubtitles(wantedSubtitle: String) = tryToPerformCommand {
        playerWebView?.setSubtitles(wantedSubtitle)
    }

    /**
     * Set scale mode to the video
     *
     * @param wantedScaleMode a string expressing the scale mode
     */
    fun setScaleMode(wantedScaleMode: String) = tryToPerformCommand {
        playerWebView?.setScaleMode(wantedScaleMode)
    }

    /**
     * The destroyed check comes first, so a destroyed player logs the destroyed warning even if
     * ready were still true. Rejected blocks are dropped, not queued.
     */
    internal fun tryToPerformCommand(block: () -> Unit) {
        when {
            isPlayerDestroyed.get() -> {
                Logger.logWarning(
                    "Tried to perform command with a destroyed player. Ignoring command.",
                    "dm_android_sdk"
                )
            }
            isPlayerWebViewReady.get() -> block()
            else -> {
                Logger.logWarning(
                    "Tried to perform command before player is ready. Ignoring command.",
                    "dm_android_sdk"
                )
            }
        }
    }

    /**
     * Cast mode is entered only when the player is ready. If it is not, isInCastMode stays false
     * and a later call can try again.
     */
    internal fun enterCastMode() {
        if (Dailymotion.isCastSdkAvailable() && !isInCastMode.get()) {
            tryToPerformCommand {
                // The cast controls are raised and the web view is moved to index 0, so the
                // controls end up drawn above the player.
                bringCastControlsViewToFront()
                // Move the player web view behind the cast controls
                containerView.playerWebView?.let {
                    containerView.removeView(it)
                    containerView.addView(it, 0)
                }
                isInCastMode.set(true)
            }
        }
    }

    /**
     * Raising the web view covers the cast controls without removing them, so a later
     * enterCastMode can reuse them.
     */
    internal fun exitCastMode() {
        if (Dailymotion.isCastSdkAvailable() && isInCastMode.get()) {
            Logger.logDebug("==> [$debugTag] exitCastMode")
            tryToPerformCommand {
                containerView.playerWebView?.let { containerView.bringChildToFront(it) }
                isInCastMode.set(false)
            }
        }
    }
}
