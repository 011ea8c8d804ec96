/*
 * Hosts the JavaScript player in a WebView and forwards playback settings to it. loadPlayer sets
 * up the controller with the configuration, the listeners and this view, then loads a blank page
 * followed by the player URL. Each setter wraps its argument in a bridge command and passes it to
 * the controller's sender. The view keeps no playback state of its own.
 */
package com.dailymotion.player.android.sdk.webview

import android.content.Context
import android.webkit.WebView
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.TrackingSetupListener
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.utils.PlayerConfiguration
import com.dailymotion.player.android.sdk.webview.bridge.SetAdsConfigCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetQualityCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetScaleModeCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetSpeedCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetSubtitleCommand
import com.dailymotion.player.android.sdk.webview.bridge.SetVolumeCommand

internal class PlayerWebView(
    context: Context,
    private val bridge: PlayerWebController,
    private val playerId: String,
) : WebView(context) {

    /**
     * JavaScript and DOM storage let the web player run, and dropping the user-gesture requirement
     * lets media start without a tap.
     */
    init {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
    }

    /**
     * Only stores the URL on the controller; nothing is sent to the player here.
     */
    fun setCustomAdTagUrl(adTagUrl: String) {
        bridge.adTagUrl = adTagUrl
    }

    suspend fun loadPlayer(
        config: PlayerConfiguration,
        video: String?,
        playerUrl: String,
        playerView: PlayerView,
        trackingCallback: TrackingSetupListener?,
        playerListener: PlayerListener?,
        videoListener: VideoListener?,
        adListener: AdListener?
    ) {
        // The controller is set up before either URL is loaded, so it already holds the listeners
        // and this view when the page starts running.
        bridge.setup(
            config = config,
            video = video,
            playerView = playerView,
            playerWebView = this,
            trackingCallback = trackingCallback,
            playerListener = playerListener,
            videoListener = videoListener,
            adListener = adListener,
        )

        // Keep the renderer important, also while the view is not visible
        setRendererPriorityPolicy(
            RENDERER_PRIORITY_IMPORTANT,
            false
        )

        Logger.i("[$playerId] Loading blank url ...")
        loadUrl("about:blank:")

        Logger.i("[$playerId] Loading JS Player ...")
        loadUrl(playerUrl)
    }

    /**
     * Each setter below sends exactly one command and returns at once; values are forwarded
     * unchanged, with no range or format checks on this side.
     */
    fun setCustomConfig(config: Map<String, String>) {
        bridge.bridgeSender.send(
            SetAdsConfigCommand(config)
        )
    }

    fun setPlaybackSpeed(coefficient: Double) {
        bridge.bridgeSender.send(
            SetSpeedCommand(coefficient)
        )
    }

    fun setQuality(quality: String) {
        bridge.bridgeSender.send(
            SetQualityCommand(quality)
        )
    }

    fun setScaleMode(mode: String) {
        bridge.bridgeSender.send(
            SetScaleModeCommand(mode)
        )
    }

    fun setSubtitles(lang: String) {
        bridge.bridgeSender.send(
            SetSubtitleCommand(lang)
        )
    }

    fun setVolume(volume: Double) {
        bridge.bridgeSender.send(
            SetVolumeCommand(volume)
        )
    }
}
