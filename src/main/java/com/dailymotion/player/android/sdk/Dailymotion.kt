package com.dailymotion.player.android.sdk

import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.DailymotionAds
import com.dailymotion.player.android.sdk.cast.DailymotionCast
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.timeout.TimeoutPolicy
import com.dailymotion.player.android.sdk.timeout.TimeoutState
import com.dailymotion.player.android.sdk.utils.JsExposed
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Dailymotion is the main class you need to use to interact with the SDK. This class allows you to
 *  create players, check whether the Ads and Cast sdks are available and configure
 *  the log level of the SDK.
 */
@JsExposed
object Dailymotion {

    private val timeOutPolicy: TimeoutPolicy = TimeoutState()

    /**
     * The cast holds only because timeOutPolicy is created as a TimeoutState above; giving it
     * another TimeoutPolicy would make this cast fail when the object is first initialised.
     */
    private val playerViewFactory = PlayerInitializer2(timeOutPolicy as TimeoutState)

    init {
        // Runs once, on first access to this object, and turns off WebView content debugging for
        // every WebView in the process, not only the player's.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    internal var watcherList: List<Any> = ArrayList()

    /**
     * Entry point for creating a [com.dailymotion.player.android.sdk.PlayerView] instance.
     * The [PlayerParameters] can be used to configure the created player, such as the scale mode
     * or the fullscreen orientation.
     *
     * @param context An android context
     * @param playerId The id of the player
     * @param videoId The id of the video to load in this player. Optional.
     * @param playlistId The id of the playlist to load in this player. Optional.
     * @param playerParameters to configure the created player.
     * @param playerSetupListener notified when the setup of the player succeeds or fails.
     */
    fun createPlayer(
        context: Context,
        playerId: String,
        videoId: String? = null,
        playlistId: String? = null,
        playerParameters: PlayerParameters = PlayerParameters(),
        playerListener: PlayerListener? = null,
        videoListener: VideoListener? = null,
        adListener: AdListener? = null,
        playerSetupListener: PlayerSetupListener
    ) {
        // Nothing is returned, so success or failure is reported only through playerSetupListener.
        playerViewFactory.setup(context, playerId, videoId, playlistId, playerParameters, playerListener, videoListener, adListener, playerSetupListener)
    }

    fun isAdsSdkAvailable(): Boolean {
        // NoClassDefFoundError is thrown when the optional Ads classes are not on the classpath;
        // catching it makes the check return false instead of crashing the caller.
        return try {
            DailymotionAds.isAvailable()
        } catch (error: NoClassDefFoundError) {
            Logger.logWarning("Missing Dailymotion Ads sdk dependency! Please be sure to " +
                    "include it before invoking any method related to ads.", "dm_android_sdk")
            false
        }
    }

    fun isCastSdkAvailable(): Boolean {
        // Same pattern as the Ads check: a missing Cast module yields false and a warning rather
        // than an error.
        return try {
            DailymotionCast.isAvailable()
        } catch (error: NoClassDefFoundError) {
            Logger.logWarning("Missing Dailymotion Cast sdk dependency! Please be sure to " +
                    "include it before invoking any method related to cast.", "dm_android_sdk")
            false
        }
    }

    /**
     * Allows you to configure the log levels for the SDK. The given levels replace the
     * previously configured ones.
     * @param levels The possible levels are: [LogLevel.All], [LogLevel.Debug], [LogLevel.Info],
     * [LogLevel.Warning], [LogLevel.Error], [LogLevel.None].
     * Example of usage on Kotlin:
     * Dailymotion.setLogLevel(LogLevel.Debug, LogLevel.Info)
     */
    fun setLogLevel(vararg levels: LogLevel) {
        // toSet drops duplicate levels, and clearing first makes the call replace the old levels
        // rather than add to them; calling with no levels leaves enabledLevels empty.
        val levelSet = levels.toSet()
        Logger.enabledLevels.clear()
        Logger.enabledLevels.addAll(levelSet)
    }

    /**
     * Returns the sdk version.
     */
    fun version(): String {
        return "2.1.2 (53)"
    }

    /**
     * A listener that will notify you when the player is ready or when some specific errors
     * happened during the setup.
     */
    @JsExposed
    interface PlayerSetupListener {

        /**
         * Called when the player passed to listener has been successfully loaded and configured.
         * @param player The player you will continue to work with.
         */
        fun onPlayerSetupSuccess(player: PlayerView)

        /**
         * Called when something went wrong during the setup of the player.
         * @param error The occurred error that prevented the player to be configured properly.
         */
        fun onPlayerSetupFailed(error: PlayerError)
    }
}
