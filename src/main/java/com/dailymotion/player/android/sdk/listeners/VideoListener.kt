package com.dailymotion.player.android.sdk.listeners

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.utils.JsExposed

/**
 * Video playback callbacks from the web player. Every method defaults to a no-op.
 */
@JsExposed
interface VideoListener {

  /**
   * Called before the video starts. The video can only be in status play at the end of a seek.
   * @param playerView the calling instance of the player.
   */
  fun onVideoStart(playerView: PlayerView) {}

  /**
   * Called before the video playback ends.
   * @param playerView the calling instance of the player.
   */
  fun onVideoEnd(playerView: PlayerView) {}

  /**
   * Called just once when video playback is paused. Not called on seek.
   * @param playerView the calling instance of the player.
   */
  fun onVideoPause(playerView: PlayerView) {}

  /**
   * Called when video playback occurs after onVideoPlay or after onVideoPause.
   * Events onVideoPlaying, onVideoSeekStart and onVideoSeekEnd triggers onVideoPlay.
   * @param playerView the calling instance of the player.
   */
  fun onVideoPlay(playerView: PlayerView) {}

  /**
   * Called when video playback is playing.
   * Events onVideoPlay, onVideoSeekStart and onVideoSeekEnd triggers onVideoPlaying.
   * @param playerView the calling instance of the player.
   */
  fun onVideoPlaying(playerView: PlayerView) {}

  /**
   * Called when video time is updated.
   * @param playerView the calling instance of the player.
   * @param time the video time in seconds.
   */
  fun onVideoTimeChange(playerView: PlayerView, time: Long) {}

  /**
   * Called when video duration is updated.
   * @param playerEvent the instance of the player
   * @param duration the video duration in milliseconds.
   */
  fun onVideoDurationChange(playerEvent: PlayerView, duration: Long) {}

  /**
   * Called when user starts seeking in de player.
   * @param playerView the calling instance of the player.
   * @param time the video time in seconds.
   */
  fun onVideoSeekStart(playerView: PlayerView, time: Long) {}

  /**
   * Called when user ends seeking in the player.
   * Playback status should be play or pause this moment.
   * @param playerView the calling instance of the player.
   * @param time the video time in seconds.
   */
  fun onVideoSeekEnd(playerView: PlayerView, time: Long) {}

  /**
   * Called when video playback progresses.
   * Called from the onTimeupdate callback of the player.
   * @param playerEvent the instance of the player
   * @param time the video time in seconds.
   */
  fun onVideoProgress(playerEvent: PlayerView, time: Long) {}

  /**
   * Called when video quality fails to change.
   * @param playerView the calling instance of the player.
   * @param quality the quality that could not be changed to.
   */
  fun onVideoQualityChange(playerView: PlayerView, quality: String) {}


  /**
   * Called when the list of available send quality options is ready.
   * @param playerView the calling instance of the player.
   * @param qualityList list of available quality options.
   */
  fun onVideoQualitiesReady(playerView: PlayerView, qualityList: List<String>) {}

  /**
   * Called when the list of available subtitle options is ready.
   * @param playerView the calling instance of the player.
   * @param subtitleList list of available subtitle options.
   */
  fun onVideoSubtitlesReady(playerView: PlayerView, subtitleList: List<String>) {}

  /**
   * Called when the subtitle failed to change.
   * @param playerView the calling instance of the player.
   * @param subtitle the subtitle that could not be changed to.
   */
  fun onVideoSubtitlesChange(playerView: PlayerView, subtitle: String) {}

  /**
   * Called when the video is buffering.
   * @param playerView the calling instance of the player.
   */
  fun onVideoBuffering(playerView: PlayerView) {}
}
