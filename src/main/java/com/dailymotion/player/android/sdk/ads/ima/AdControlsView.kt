/*
 * Shows an overlay of ad playback controls. It inflates its layout, finds a play/pause button, a
 * mute button, a fullscreen button and the countdown, pod and progress views, and wires each
 * button's click. Three private flags each pick both the icon a button shows and which Callback
 * method its click fires. Clicks never change a flag, so after acting on a click the caller must
 * call the matching show method.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dailymotion.player.android.sdk.ads.R
import com.dailymotion.player.android.sdk.ads.utils.PublicApi

@PublicApi
class AdControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * True shows the play icon and makes a click call onPlayButtonClick. False shows pause and
     * calls onPauseButtonClick. All three flags start false, but no icon is set from them until
     * initialize or a show method runs.
     */
    private var isPlayButton: Boolean = false
    private var isFullscreenButton: Boolean = false
    private var isMutedButton: Boolean = false
    var playPauseButton: ImageButton? = null
    var toggleSoundButton: ImageButton? = null
    var toggleFullscreenButton: ImageButton? = null
    var countdownTextView: TextView? = null
    var adPodTextView: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * This is null until initialize runs, so clicks before then reach no listener.
     */
    private var callback: Callback? = null

    init {
        // The inflated children must be attached to this view first, because initializeLayout
        // finds them with findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.dm_sdk_ads_controls_view, this, true)
        this.setBackgroundColor(Color.TRANSPARENT)

        initializeLayout()
    }

    /**
     * The same two numbers feed the progress bar and the countdown, which reads them as
     * milliseconds. For example, 30000 of 45000 fills two thirds of the bar and passes 00 and 15
     * to the countdown.
     */
    fun updateProgressAndCountDownText(currentProgress: Int, totalCount: Int) {
        setProgress(currentProgress, totalCount)
        setCountdownText(currentProgress.toLong(), totalCount.toLong())
    }

    @PublicApi
    interface Callback {
        fun onPlayButtonClick()

        fun onPauseButtonClick()

        fun onMutedButtonClick()

        fun onUnMuteButtonClick()

        fun onFullscreenExitButtonClick()

        fun onFullscreenEnterButtonClick()

    }

    /**
     * Each flag is set before its button is redrawn, so the icons match the flags that the clicks
     * will read.
     */
    fun initialize(
        showPlayButton: Boolean,
        showMutedButton: Boolean,
        showEnterFullscreenButton: Boolean,
        callback: Callback,
    ) {
        this.callback = callback
        showPlayButton.also { isPlayButton = it }
        updatePlayPauseButtonView()

        showMutedButton.also { isMutedButton = it }
        updateToggleSoundButtonView()

        showEnterFullscreenButton.also { isFullscreenButton = it }
        updateToggleFullscreenView()
    }

    /**
     * The position and the count fill the pod text resource in that order, for example 2 and 3 for
     * the second of three ads.
     */
    fun setAdPod(currentPos: Int, totalCount: Int) {
        adPodTextView?.text =
            context.getString(R.string.dm_sdk_ads_pod_text_format, currentPos, totalCount)
    }

    private fun initializeLayout() {
        playPauseButton = findViewById(R.id.playPauseButton)
        playPauseButton?.setOnClickListener { onPlayPauseToggleClick(it) }

        toggleSoundButton = findViewById(R.id.toggleMuteButton)
        toggleSoundButton?.setOnClickListener { onSoundToggleClick(it) }

        toggleFullscreenButton = findViewById(R.id.toggleFullscreenButton)
        toggleFullscreenButton?.setOnClickListener { onFullscreenToggleClick(it) }

        countdownTextView = findViewById(R.id.countdownTextView)
        adPodTextView = findViewById(R.id.adPodTextView)

        progressBar = findViewById(R.id.progressBar)
    }

    private fun updatePlayPauseButtonView() {
        if (isPlayButton) setPlayButton()
        else setPauseButton()
    }

    private fun updateToggleFullscreenView() {
        if (isFullscreenButton) setEnterFullscreenButton()
        else setExitFullscreenButton()
    }

    private fun updateToggleSoundButtonView() {
        if (isMutedButton) setMutedButton()
        else setUnmuteButton()
    }

    private fun setPauseButton() {
        this.playPauseButton?.setImageResource(R.drawable.dm_sdk_ads_ic_pause)
    }

    private fun setPlayButton() {
        this.playPauseButton?.setImageResource(R.drawable.dm_sdk_ads_ic_play)
    }

    private fun setMutedButton() {
        this.toggleSoundButton?.setImageResource(R.drawable.dm_sdk_ads_ic_volume_muted)

    }

    private fun setUnmuteButton() {
        this.toggleSoundButton?.setImageResource(R.drawable.dm_sdk_ads_ic_volume)
    }

    private fun setEnterFullscreenButton() {
        this.toggleFullscreenButton?.setImageResource(R.drawable.dm_sdk_ads_ic_fullscreen_enter)
    }

    private fun setExitFullscreenButton() {
        this.toggleFullscreenButton?.setImageResource(R.drawable.dm_sdk_ads_ic_fullscreen_exit)
    }

    /**
     * The click reports the action that matches the icon shown. The muted flag calls
     * onMutedButtonClick; otherwise it calls onUnMuteButtonClick.
     */
    private fun onSoundToggleClick(v: View) {
        if (isMutedButton) {
            callback?.onMutedButtonClick()
        } else {
            callback?.onUnMuteButtonClick()
        }
    }

    /**
     * True means the enter icon is shown, so a click asks to enter fullscreen; false asks to exit.
     */
    private fun onFullscreenToggleClick(v: View) {
        if (isFullscreenButton) {
            callback?.onFullscreenEnterButtonClick()
        } else {
            callback?.onFullscreenExitButtonClick()
        }
    }

    private fun onPlayPauseToggleClick(v: View) {
        if (isPlayButton) {
            callback?.onPlayButtonClick()
        } else {
            callback?.onPauseButtonClick()
        }
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to its current max. With an
     * old max of 100, setting 3000 first would be cut to 100.
     */
    fun setProgress(currentProgress: Int, totalCount: Int) {
        progressBar?.max = totalCount
        progressBar?.progress = currentProgress
    }

    /**
     * Both times are cut to whole seconds before the subtraction, and the rest is split into
     * zero-padded minutes and seconds. For example, 12500 and 95000 give 12 and 95, so 83 seconds
     * remain and the text gets 01 and 23. Minutes are not capped at 60.
     */
    fun setCountdownText(currentTimeMs: Long, totalTimeMs: Long) {
        val currentTime: Long = currentTimeMs / 1000
        val totalTime: Long = totalTimeMs / 1000
        val remainingTime: Long = totalTime - currentTime
        val remainingSeconds: Long = remainingTime % 60
        val remainingMinutes: Long = remainingTime / 60

        countdownTextView?.text =
            context.getString(R.string.dm_sdk_ads_countdown_text_format, String.format("%02d", remainingMinutes), String.format("%02d", remainingSeconds))

    }
    /**
     * Each show method sets one flag and redraws only that button; the callback is not called.
     */
    fun showMutedButton() {
        isMutedButton = true
        updateToggleSoundButtonView()
    }

    fun showUnMuteButton() {
        isMutedButton = false
        updateToggleSoundButtonView()
    }

    fun showPauseButton() {
        isPlayButton = false
        updatePlayPauseButtonView()
    }

    fun showPlayButton() {
        isPlayButton = true
        updatePlayPauseButtonView()
    }

    fun showEnterFullscreenButton() {
        isFullscreenButton = true
        updateToggleFullscreenView()
    }

    fun showExitFullscreenButton() {
        isFullscreenButton = false
        updateToggleFullscreenView()
    }

}
