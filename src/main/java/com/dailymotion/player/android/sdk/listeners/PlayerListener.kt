package com.dailymotion.player.android.sdk.listeners

import androidx.fragment.app.DialogFragment
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.JsExposed
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/**
 * Player-level callbacks from the web player. All methods default to no-ops.
 */
@JsExposed
interface PlayerListener {

  /**
   * Called before the player starts to play.
   * @param playerView the calling instance of the player.
   */
  fun onPlayerStart(playerView: PlayerView) {}

  /**
   * Called before the player ends.
   * @param playerView the calling instance of the player.
   */
  fun onPlayerEnd(playerView: PlayerView) {}

  /**
   * Called when the player has an error.
   * @param playerView the calling instance of the player.
   * @param error the error message.
   */
  fun onPlayerError(playerView: PlayerView, error: PlayerError) {}

  /**
   * Called when the video id has changed.
   * @param playerView the calling instance of the player.
   * @param event the VideoChange event containing id.
   */
  fun onPlayerVideoChange(playerView: PlayerView, event: PlayerEvent.VideoChange) {}

  /**
   * Called when the volume state has changed.
   * @param playerView the calling instance of the player.
   * @param volume numeric between 0 and 1.
   * @param muted true if the volume is muted.
   */
  fun onPlayerVolumeChange(playerView: PlayerView, volume: Double, muted: Boolean) {}

  /**
   * Called when the permission to play has changed.
   * @param playerView the calling instance of the player.
   * @param event the PlaybackPermission event containing permission and reason.
   */
  fun onPlayerPlaybackPermission(playerView: PlayerView, event: PlayerEvent.PlaybackPermission) {}

  /**
   * Called when scale mode has changed.
   * @param playerView the calling instance of the player.
   * @param scaleMode the new scale mode.
   */
  fun onPlayerScaleModeChange(playerView: PlayerView, scaleMode: String) {}

  /**
   * Called when fullscreen button is clicked
   * @param playerView the calling instance of the player.
   */
  fun onFullscreenExit(playerView: PlayerView){}

  /**
   * Called when critical path is ready
   * @param playerView the calling instance of the player.
   */
  fun onPlayerCriticalPathReady(playerView: PlayerView){}

  /**
   * Called when fullscreen is requested
   * @param playerDialogFragment the dialog fragment that will house the player
   */
  fun onFullscreenRequested(playerDialogFragment: DialogFragment){}

  /**
   * Called when playback speed has changed
   * @param playerView the calling instance of the player.
   * @param event the PlaybackSpeedChange event which contains speed and sequence info
   */
  fun onPlayerPlaybackSpeedChange(playerView: PlayerView, event: PlayerEvent.PlaybackSpeedChange){}
}
