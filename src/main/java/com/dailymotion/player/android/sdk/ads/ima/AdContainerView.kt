/*
 * Hosts an IMA ad inside a black FrameLayout whose inflated layout holds a video view and a
 * controls view. initialize() builds the VideoAdPlayerAdapter and wires its listeners back to this
 * container. Call it before initializeControlsView() and setVolume(), because until then the
 * adapter is null and their adapter calls are skipped. initializeControlsView() sets up the
 * controls and registers them with IMA as friendly obstructions. pause() and resume() drive the
 * video view, adsManager and adCallback together and swap the play/pause button. The
 * enableAdsControls flag decides whether the controls are ever shown.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.R
import com.dailymotion.player.android.sdk.ads.utils.PublicApi
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

/** View displaying ad video player and controls. */
@PublicApi
class AdContainerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
  // Looked up once in init; every use goes through a safe call, so a layout without that id turns
  // those calls into no-ops.
  internal var videoView: DmImaVideoView?
  internal var controlsView: AdControlsView?

  internal var videoAdPlayerAdapter: VideoAdPlayerAdapter? = null


  // Set from outside this class; pauseAd and resumeAd forward to it only when it has been
  // assigned.
  internal var adsManager: AdsManager? = null
  internal var adCallback: ImaCallback? = null

  // Checked in initializeControlsView and showControlsView; changing it does not hide or show
  // controls that are already laid out.
  private var enableAdsControls: Boolean = true

  init {
    LayoutInflater.from(context).inflate(R.layout.dm_sdk_ads_container_view, this, true)
    videoView = findViewById<DmImaVideoView>(R.id.videoView)?.apply { setMediaController(null) }
    controlsView = findViewById<AdControlsView>(R.id.adControlsView)
    setBackgroundColor(Color.BLACK)
  }

  internal fun initialize() {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Each listener receives this container, so adapter events come back here; the adapter is
    // stored before preparedListener is attached below.
    VideoAdPlayerAdapter(videoView, audioManager).run {
      completionListener = VideoCompletionListener(this@AdContainerView)
      errorListener = VideoErrorListener(this@AdContainerView)
      volumeChangeListeners.add(VolumeChangeListener(this@AdContainerView))
      videoAdPlayerAdapter = this
    }

    videoAdPlayerAdapter?.preparedListener = VideoPreparedListener(this)
  }

  /* Event Handlers */

  fun resume() {
    // The ad is playing again, so the button switches to pause; pause() does the reverse.
    resumeAd()
    controlsView?.showPauseButton()
  }

  fun pause() {
    pauseAd()
    controlsView?.showPlayButton()
  }

  internal fun initializeControlsView(
      adDisplayContainer: AdDisplayContainer,
      sdkFactory: ImaSdkFactory,
      playerActionCallback: ImaManager.PlayerActionCallback? = null,
      showMutedButton: Boolean,
      showEnterFullscreenButton: Boolean,
  ) {
    // The muted-button flag also sets the adapter's starting mute state, so showing the muted
    // button means the ad starts silent.
    videoAdPlayerAdapter?.isMuted = showMutedButton

    controlsView?.run {
      initialize(
          false,
          showMutedButton,
          showEnterFullscreenButton,
          ControlsActionListener(this@AdContainerView, playerActionCallback),
      )
      registerAdControlsViewForIMA(adDisplayContainer, sdkFactory, this)
      // Uses the flag's value at call time; a later enableAdsControls() alone does not make the
      // controls visible.
      visibility = if (!enableAdsControls) GONE else VISIBLE
    }
  }

  fun setVolume(volume: Float) {
    // Out-of-range input is clamped first: 1.5 becomes 1.0 and -0.2 becomes 0.0, and 0.0 shows the
    // muted button.
    val normalizedVolume = volume.coerceIn(0f, 1f)

    controlsView?.run {
      if (normalizedVolume == 0F) {
        showMutedButton()
      } else {
        showUnMuteButton()
      }
    }

    videoAdPlayerAdapter?.setVolume(normalizedVolume)
  }

  /* Helper Methods */

  internal fun showControlsView(showControlsView: Boolean) {
    // While controls are disabled this returns early, so even a request to show them leaves their
    // visibility unchanged.
    if (!enableAdsControls) {
      return
    }

    controlsView?.run {
      // Raises the controls above the video view so they draw on top of it.
      this@AdContainerView.bringChildToFront(this)
      if (showControlsView) {
        visibility = VISIBLE
      } else {
        visibility = GONE
      }
    }
  }

  internal fun release() {
    // Once the adapter is cleared, setVolume and the mute setup skip it until initialize() builds
    // a new one.
    videoAdPlayerAdapter?.release()
    videoAdPlayerAdapter =null
  }

  internal val jsonEncoder: JsonEncoder = JsonEncoder()
  // Runnables posted here run on the UI thread, whichever thread posts them.
  internal val mainThreadDispatcher: Handler = Handler(Looper.getMainLooper())

  private fun pauseAd() {
    // Stops the local view first, then IMA's manager, then notifies the callback; resumeAd keeps
    // the same order.
    videoView?.pause()
    AdsLogger.logEvent("pauseAd: BEFORE adsManager?.pause()")
    adsManager?.pause()
    AdsLogger.logEvent("pauseAd: AFTER adsManager?.pause()")
    adCallback?.adPause()
  }

  private fun resumeAd() {
    videoView?.start()
    adsManager?.resume()
    adCallback?.adResume()
  }

  fun showEnterFullscreenButton() {
    controlsView?.showEnterFullscreenButton()
  }

  fun showExitFullscreenButton() {
    controlsView?.showExitFullscreenButton()
  }

  internal fun enterFullscreen() {
    adCallback?.onEnterFullscreen()
  }

  internal fun exitFullscreen() {
    adCallback?.onExitFullscreen()
  }

  // Registers the controls view and each child that exists as VIDEO_CONTROLS friendly
  // obstructions, so IMA does not treat them as covering the ad in its viewability measurement.
  private fun registerAdControlsViewForIMA(
      adDisplayContainer: AdDisplayContainer,
      sdkFactory: ImaSdkFactory,
      adControlsView: AdControlsView,
  ) {
    adDisplayContainer.registerFriendlyObstruction(
        sdkFactory.createFriendlyObstruction(
            adControlsView,
            FriendlyObstructionPurpose.VIDEO_CONTROLS,
            "Stack for video controls",
        ),
    )
    // Missing child views are skipped, so a control layout without some buttons still registers
    // the rest.
    adControlsView.playPauseButton?.let { playPause ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              playPause,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad player play pause button",
          ),
      )
    }

    adControlsView.toggleSoundButton?.let { muteUnMute ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              muteUnMute,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad player mute unmute button",
          ),
      )
    }

    adControlsView.toggleFullscreenButton?.let { fs ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              fs,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad player fullscreen enter exit button",
          ),
      )
    }
    adControlsView.progressBar?.let { seekbar ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              seekbar,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad progress bar",
          ),
      )
    }
    adControlsView.countdownTextView?.let { text ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              text,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad countdown label",
          ),
      )
    }
    adControlsView.adPodTextView?.let { text ->
      adDisplayContainer.registerFriendlyObstruction(
          sdkFactory.createFriendlyObstruction(
              text,
              FriendlyObstructionPurpose.VIDEO_CONTROLS,
              "Ad number position label",
          ),
      )
    }
  }

  fun disableAdsControls(){
    enableAdsControls = false
  }

  fun enableAdsControls(){
    enableAdsControls = true
  }



  fun resizeVideoView() {
    // Resets the video view to fill this container, centered, whatever size it had before.
    videoView?.layoutParams =
        LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
  }
}
