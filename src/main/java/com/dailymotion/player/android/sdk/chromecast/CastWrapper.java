/*
 * Coordinates cast-media preparation for one player: a mutex serializes the work, a background
 * scope runs it, and weakly held jobs are tracked so cancelAllJobs can stop them. The unlock
 * helpers end a locked section by releasing the mutex and then launching a success or failure
 * block on a new main-dispatcher scope, so the result is reported on the main thread after the
 * lock is free. playThenPauseOnStart starts playback for a play-then-pause only when pausePlayback
 * returns false.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.LogFormatter;
import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.cast.CastManager;
import com.dailymotion.player.android.sdk.cast.CastMedia;
import com.dailymotion.player.android.sdk.cast.controls.CastControlsViewController;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;
import com.dailymotion.player.android.sdk.webview.PlayerWebController;
import com.dailymotion.player.android.sdk.webview.bridge.PlayCommand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineMutex;
import unnamed.CoroutineScopeHandle;
import unnamed.DispatcherProvider;
import unnamed.MutexFactory;
import unnamed.ScopeFactory;

public final class CastWrapper {
    public CastMedia castMedia;
    public CastControlsViewController castControlsViewController;
    public final CastManager castManager;
    public final CastEventListener listener;
    public final CoroutineMutex mutex;
    /**
     * Weak references let finished or discarded jobs be collected; an entry whose job is already
     * gone is skipped when cancelling.
     */
    public final ArrayList<WeakReference<CoroutineJob>> jobs;
    public final CoroutineScopeHandle scope;

    // Releases the mutex, then reports the failure on a fresh main-dispatcher scope.
    public static final void unlockAndNotifyFailure(final CastWrapper castWrapper, final PlayerBridge playerBridge, final String error, final String logPrefix) {
        // Throws NullPointerException for a null castWrapper before anything is unlocked.
        castWrapper.getClass();
        try {
            CoroutineMutex.Defaults.unlock(castWrapper.mutex, null, 1, null);
            Set set = Logger.enabledLevels;
            Logger.debug("==> " + logPrefix + " Unlock mutex");
        } catch (IllegalStateException e) {
            Set set2 = Logger.enabledLevels;
            Logger.error("==> " + logPrefix + " Unlock mutex with error " + e.getLocalizedMessage());
        }
        // A fresh main-dispatcher scope is made on each call; the background scope field is not
        // used here.
        CoroutineLauncher.launch(ScopeFactory.create(DispatcherProvider.main()), null, null, new PrepareCastMediaFailure(playerBridge, error, null), 3, null);
    }

    // Releases the mutex, then reports the success on a fresh main-dispatcher scope.
    public final void unlockAndNotifySuccess(final PlayerBridge playerBridge, final String logPrefix) {
        try {
            CoroutineMutex.Defaults.unlock(this.mutex, null, 1, null);
            Set set = Logger.enabledLevels;
            Logger.debug("==> " + logPrefix + " Unlock mutex");
        } catch (IllegalStateException e) {
            Set set2 = Logger.enabledLevels;
            Logger.error("==> " + logPrefix + " Unlock mutex with error " + e.getLocalizedMessage());
        }
        CoroutineLauncher.launch(ScopeFactory.create(DispatcherProvider.main()), null, null, new PrepareCastMediaSuccess(playerBridge, null), 3, null);
    }

    public static final void playThenPauseOnStart(CastWrapper castWrapper, PlayerWebController playerWebController) {
        castWrapper.getClass();
        if (playerWebController.pausePlayback()) {
            return;
        }
        Set set = Logger.enabledLevels;
        LogFormatter.debug(new StringBuilder("==> ["), playerWebController.playerId, "] playThenPauseOnStart: play");
        // playThenPause is set on the controller before the PlayCommand is sent, so it is already
        // true when the command goes out.
        playerWebController.playThenPause = true;
        playerWebController.commandSender.send(new PlayCommand());
    }

    public CastWrapper(CastManager castManager, CastEventListener listener) {
        this.castManager = castManager;
        this.listener = listener;
        mutex = MutexFactory.create(false, 1, null);
        jobs = new ArrayList<>();
        scope = ScopeFactory.create(DispatcherProvider.background());
    }

    public final void cancelAllJobs() {
        Set set = Logger.enabledLevels;
        StringBuilder sb = new StringBuilder();
        sb.append("==> [CastWrapper@");
        sb.append(hashCode());
        sb.append("] cancelAllJob");
        Logger.debug(sb.toString());
        for (WeakReference<CoroutineJob> weakReference : this.jobs) {
            CoroutineJob job = weakReference.get();
            if (job != null) {
                Set set2 = Logger.enabledLevels;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("==> [CastWrapper@");
                sb2.append(hashCode());
                sb2.append("] cancel job: ");
                sb2.append(job);
                Logger.debug(sb2.toString());
                CoroutineJob.Defaults.cancel(job, null, 1, null);
            }
        }
        // Clearing after the loop drops every reference, so a repeat call cancels nothing;
        // castMedia is still reset and the controls destroyed on each call.
        this.jobs.clear();
        this.castMedia = null;
        CastControlsViewController castControlsViewController = this.castControlsViewController;
        if (castControlsViewController != null) {
            castControlsViewController.destroy();
        }
    }
}
