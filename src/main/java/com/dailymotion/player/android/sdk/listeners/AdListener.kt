package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.JsExposed
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/**
 * Ad callbacks from the web player. Every method has an empty default, so an implementer overrides
 * only the ones it needs.
 */
@JsExposed
interface AdListener {
  /**
   * Called when the player is ready and waits for a preroll ad request.
   * @param playerView the calling instance of the player.
   * @param adReadyToFetch the AdReadyToFetch event containing ad mediaType and duration.
   */
  fun onAdReadyToFetch(playerView: PlayerView, adReadyToFetch: PlayerEvent.AdReadyToFetch) {}

  /**
   * Called when an ad is loaded.
   * @param playerView the calling instance of the player.
   * @param adLoaded the AdLoaded event containing ad mediaType and duration.
   */
  fun onAdLoaded(playerView: PlayerView, adLoaded: PlayerEvent.AdLoaded) {}

  /**
   * Called when an ad starts.
   * @param playerView the calling instance of the player.
   * @param type the type of the ad.
   * @param position the position of the ad.
   */
  fun onAdStart(playerView: PlayerView, type: String, position: String) {}

  /**
   * Called when an ad ends.
   * @param playerView the calling instance of the player.
   * @param adEnd the AdEnd event containing type and position of the ad.
   */
  fun onAdEnd(playerView: PlayerView, adEnd: PlayerEvent.AdEnd) {}

  /**
   * Called when ad time is updated.
   * @param playerView the calling instance of the player.
   * @param time the adB time in milliseconds.
   */
  fun onAdTimeChange(playerView: PlayerView, time: Double) {}

  /**
   * Called when ad duration is changed.
   * @param playerView the calling instance of the player.
   * @param duration the adB duration in milliseconds.
   */
  fun onAdDurationChange(playerView: PlayerView, duration: Long) {}

  /**
   * Called only once when ad playback is paused. Not called on seek.
   * @param playerView the calling instance of the player.
   */
  fun onAdPause(playerView: PlayerView) {}

  /**
   * Called when ad playback occurs after onAdPlay or after onAdPause.
   * @param playerView the calling instance of the player.
   */
  fun onAdPlay(playerView: PlayerView) {}

  /**
   * Called when ad metadata is ready.
   * @param playerView the calling instance of the player.
   */
  fun onAdCompanionsReady(playerView: PlayerView) {}

  /**
   * Callback called when the ad is clicked.
   * @param playerView the calling instance of the player.
   */
  fun onAdClick(playerView: PlayerView) {}

  /**
   * Called when ad impression is dispatched.
   * @param playerView the calling instance of the player.
   */
  fun onAdImpression(playerView: PlayerView) {}
}
