/*
 * Receives the cast controls' callbacks and moves playback between the Cast device and the local
 * PlayerView and web player. Starting a session tells the web page casting began, pauses local
 * playback and switches the view into cast mode. Ending a session, finishing or suspending media,
 * and load or media errors all exit cast mode, and all except a plain session end resume local
 * playback. Errors are also shown to the user as a long Toast. All state is captured at
 * construction, and CastLoadCoroutine builds one per prepared CastMedia.
 */
package com.dailymotion.player.android.sdk.chromecast;

import android.widget.Toast;

import com.dailymotion.player.android.sdk.LogFormatter;
import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.cast.CastMedia;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsViewController;
import com.dailymotion.player.android.sdk.ima.ImaAdController;
import com.dailymotion.player.android.sdk.webview.PlayerWebController;
import com.dailymotion.player.android.sdk.webview.bridge.ChromecastStartedCommand;
import com.dailymotion.player.android.sdk.webview.bridge.ChromecastStoppedCommand;
import com.dailymotion.player.android.sdk.webview.bridge.PauseCommand;

public final class CastControlsCallback implements CastControlsViewController.Callback {

    public final String logTag;
    public final PlayerWebController webPlayer;
    public final PlayerView playerView;
    public final CastMedia castMedia;
    public final CastWrapper castSession;

    public CastControlsCallback(
        String logTag,
        PlayerWebController webPlayer,
        PlayerView playerView,
        CastMedia castMedia,
        CastWrapper castSession
    ) {
        this.logTag = logTag;
        this.webPlayer = webPlayer;
        this.playerView = playerView;
        this.castMedia = castMedia;
        this.castSession = castSession;
    }

    /**
     * The position is converted from milliseconds to whole seconds by integer division, so 12,345
     * ms seeks to 12 s. Cast mode is exited first so the seek and play apply to the local player.
     */
    public void onMediaCastEnding(long streamPositionMs) {
        Logger.checkMessage("==> " + logTag + " onMediaCastSuspended streamPositionMs=" + streamPositionMs);
        this.playerView.exitCastMode$sdk_release();
        this.playerView.seekTo(streamPositionMs / 1000L);
        this.playerView.play();
    }

    /**
     * If the web video is active it is paused locally because the media already plays on the
     * device. Otherwise the pause is deferred through playThenPauseOnStart.
     */
    public void onMediaAlreadyCasted() {
        LogFormatter.logConcat(new StringBuilder("==> "), this.logTag, " onMediaAlreadyPlaying");
        if (this.webPlayer.videoActive) {
            this.webPlayer.bridgeSender.send(new PauseCommand());
        } else {
            CastWrapper.playThenPauseOnStart(this.castSession, this.webPlayer);
        }
    }

    /**
     * Local playback resumes at the cast media's full duration, in seconds. When the web video is
     * active, the same seek is sent again after play.
     */
    public void onMediaCastFinished() {
        String tag = this.logTag;
        LogFormatter.logConcat(new StringBuilder("==> "), tag, " onMediaCastFinished");
        this.playerView.exitCastMode$sdk_release();
        this.playerView.seekTo(this.castMedia.getDurationSec());
        this.playerView.play();
        PlayerWebController webPlayer = this.webPlayer;
        if (webPlayer.videoActive) {
            String tag2 = this.logTag;
            long durationSec = this.castMedia.getDurationSec();
            Logger.checkMessage("==> " + tag2 + " onMediaCastFinished seek to " + durationSec);
            this.playerView.seekTo(this.castMedia.getDurationSec());
        }
    }

    /**
     * The web page is notified and paused before the view enters cast mode, so local and remote
     * playback do not run together.
     */
    public void onCastSessionStarted() {
        LogFormatter.logConcat(new StringBuilder("==> "), this.logTag, " enterCastMode");
        this.webPlayer.bridgeSender.send(new ChromecastStartedCommand());
        this.webPlayer.pausePlayback();
        this.playerView.enterCastMode$sdk_release();
    }

    public void onCastSessionEnded() {
        LogFormatter.logConcat(new StringBuilder("==> "), this.logTag, " exitCastMode");
        this.webPlayer.bridgeSender.send(new ChromecastStoppedCommand());
        this.playerView.exitCastMode$sdk_release();
    }

    /**
     * Only the message text and code appear in the Toast; a null code is shown as "null".
     */
    public void onMediaError(CastMedia media, String detailedErrorMessage, Integer detailedErrorCode) {
        this.playerView.exitCastMode$sdk_release();
        this.playerView.play();
        String message = "Received error from chromecast: type=" + detailedErrorMessage + ", detailedErrorCode=" + detailedErrorCode;
        Toast.makeText(this.playerView.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void onCastLoadSuccess() {
        LogFormatter.logConcat(new StringBuilder("==> "), this.logTag, " onCastLoadSuccess");
        // Once the media loads on the device, local playback is left to a deferred
        // play-then-pause.
        CastWrapper.playThenPauseOnStart(this.castSession, this.webPlayer);
    }

    /**
     * The deferred play-then-pause flags are cleared on the web controller and, when present, its
     * IMA controller before local playback resumes.
     */
    public void onCastLoadFailure(String detailedErrorMessage, Integer detailedErrorCode) {
        PlayerWebController webPlayer = this.webPlayer;
        LogFormatter.logConcat(new StringBuilder("==> ["), webPlayer.tag, "] playThenPauseOnStart: not needed anymore");
        webPlayer.playThenPauseOnStart = false;
        ImaAdController imaController = webPlayer.imaController;
        if (imaController != null) {
            imaController.playThenPauseOnStart = false;
        }
        this.playerView.exitCastMode$sdk_release();
        this.playerView.play();
        String message = "Received error from chromecast: type=" + detailedErrorMessage + ", detailedErrorCode=" + detailedErrorCode;
        Toast.makeText(this.playerView.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
