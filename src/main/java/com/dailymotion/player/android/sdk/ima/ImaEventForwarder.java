/*
 * Translates IMA ad callbacks into bridge messages sent through the controller's eventSink, one
 * command or event per callback, and keeps the shared controller state in step. Content pause and
 * resume requests flip contentPaused and swap which of the ad container or the player web view is
 * brought to the front. Ad start and both ad error callbacks also settle a pending play-then-pause
 * when pauseOnAdStart is set: the pause callback receives TRUE on start and FALSE on error, and
 * the ad container is then paused through the controller.
 */
package com.dailymotion.player.android.sdk.ima;

import com.dailymotion.player.android.sdk.LogFormatter;
import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaCallback;
import com.dailymotion.player.android.sdk.webview.bridge.AdClickedEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdCompleteEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdDurationChangeCommand;
import com.dailymotion.player.android.sdk.webview.bridge.AdErrorCommand;
import com.dailymotion.player.android.sdk.webview.bridge.AdErrorReportCommand;
import com.dailymotion.player.android.sdk.webview.bridge.AdFirstQuartileEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdImpressionCommand;
import com.dailymotion.player.android.sdk.webview.bridge.AdMidPointEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdPauseEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdResumeEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdSkippedEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdThirdQuartileEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AdTimeUpdateCommand;
import com.dailymotion.player.android.sdk.webview.bridge.AdsLoadedEvent;
import com.dailymotion.player.android.sdk.webview.bridge.AllAdsCompletedEvent;
import com.dailymotion.player.android.sdk.webview.bridge.ContentPauseRequestedEvent;
import com.dailymotion.player.android.sdk.webview.bridge.ContentResumeRequestedEvent;

import java.util.Set;

import unnamed.PlayerState2;

public final class ImaEventForwarder implements ImaCallback {
    /**
     * State holder read and written by every callback below.
     */
    public final ImaAdController controller;

    public ImaEventForwarder(ImaAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void adDurationChange(String str) {
        // Each string-taking callback throws NullPointerException on a null argument before
        // anything is sent.
        str.getClass();
        this.controller.eventSink.send(new AdDurationChangeCommand(str));
    }

    @Override
    public final void adProgress(String str) {
        str.getClass();
        this.controller.eventSink.send(new AdTimeUpdateCommand(str));
    }

    @Override
    public final void adsLoaderError(String str) {
        str.getClass();
        // A loader error while a pause is pending reports FALSE to the pause callback, then pauses
        // the container; pauseOnAdStart stays true, so a later adStarted still runs the pause
        // path. The error command is sent in either case.
        if (this.controller.pauseOnAdStart) {
            Set set = Logger.enabledLevels;
            LogFormatter.debug(new StringBuilder("==> ["), this.controller.playerId, "] playThenPause: could not perform pause om ima native due to ads error");
            PlayerState2 playerState2 = this.controller.pauseCallback;
            if (playerState2 != null) {
                playerState2.invoke(Boolean.FALSE);
            }
            this.controller.pauseAdContainer();
        }
        this.controller.eventSink.send(new AdErrorCommand(str));
    }

    @Override
    public final void adsManagerError(String str) {
        str.getClass();
        // Same pending-pause handling as adsLoaderError, but the message sent is an error report
        // command rather than an error command.
        if (this.controller.pauseOnAdStart) {
            Set set = Logger.enabledLevels;
            LogFormatter.debug(new StringBuilder("==> ["), this.controller.playerId, "] playThenPause: could not perform pause om ima native due to ads error");
            PlayerState2 playerState2 = this.controller.pauseCallback;
            if (playerState2 != null) {
                playerState2.invoke(Boolean.FALSE);
            }
            this.controller.pauseAdContainer();
        }
        this.controller.eventSink.send(new AdErrorReportCommand(str));
    }

    @Override
    public final void adStarted(String str) {
        str.getClass();
        // The impression is sent before the pause handling, so it goes out even when the ad is
        // paused straight away.
        this.controller.eventSink.send(new AdImpressionCommand(str));
        if (this.controller.pauseOnAdStart) {
            Set set = Logger.enabledLevels;
            LogFormatter.debug(new StringBuilder("==> ["), this.controller.playerId, "] playThenPause: pause ad ima native");
            // Clearing the flag first makes the pause happen once per request; a second adStarted
            // only sends an impression.
            this.controller.pauseOnAdStart = false;
            PlayerState2 playerState2 = this.controller.pauseCallback;
            if (playerState2 != null) {
                playerState2.invoke(Boolean.TRUE);
            }
            // Example: after contentPauseRequested set contentPaused to true, this pauses the
            // container; if content was never paused, only the callback runs.
            this.controller.pauseAdContainer();
        }
    }

    @Override
    public final void adClicked() {
        this.controller.eventSink.send(new AdClickedEvent());
    }

    @Override
    public final void adComplete() {
        this.controller.eventSink.send(new AdCompleteEvent());
    }

    @Override
    public final void adFirstQuartile() {
        this.controller.eventSink.send(new AdFirstQuartileEvent());
    }

    @Override
    public final void adMidPoint() {
        this.controller.eventSink.send(new AdMidPointEvent());
    }

    @Override
    public final void adPause() {
        this.controller.eventSink.send(new AdPauseEvent());
    }

    @Override
    public final void adResume() {
        this.controller.eventSink.send(new AdResumeEvent());
    }

    @Override
    public final void adSkipped() {
        this.controller.eventSink.send(new AdSkippedEvent());
    }

    @Override
    public final void adThirdQuartile() {
        this.controller.eventSink.send(new AdThirdQuartileEvent());
    }

    @Override
    public final void adsLoaded() {
        this.controller.eventSink.send(new AdsLoadedEvent());
    }

    @Override
    public final void allAdsCompleted() {
        this.controller.eventSink.send(new AllAdsCompletedEvent());
    }

    @Override
    public final void contentPauseRequested() {
        this.controller.eventSink.send(new ContentPauseRequestedEvent());
        // contentPaused is set after the event is sent and before the view swap, so
        // pauseAdContainer can act from here on even when the view has been collected.
        this.controller.contentPaused = true;
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        playerView.bringAdContainerToFront$sdk_release();
    }

    @Override
    public final void contentResumeRequested() {
        this.controller.eventSink.send(new ContentResumeRequestedEvent());
        // Clearing contentPaused makes later pauseAdContainer calls do nothing until the next
        // pause request.
        this.controller.contentPaused = false;
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        playerView.bringPlayerWebViewToFront$sdk_release();
    }

    @Override
    public final void onEnterFullscreen() {
        // Both fullscreen callbacks fire the same fullscreen-requested event on the view; nothing
        // here tracks which direction was asked for.
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        playerView.triggerFullscreenRequestedEvent$sdk_release();
    }

    @Override
    public final void onExitFullscreen() {
        PlayerView playerView = (PlayerView) this.controller.viewRef.get();
        if (playerView == null) {
            return;
        }
        playerView.triggerFullscreenRequestedEvent$sdk_release();
    }
}
