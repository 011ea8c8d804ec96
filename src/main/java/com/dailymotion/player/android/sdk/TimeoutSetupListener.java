/*
 * Sits between a view's initialization and the caller's setup listener, and enforces the timeout
 * rules. Either outcome first cancels the controller's pending countdown. If the countdown already
 * fired, the result is only logged, because onTimeOut has already retried or reported failure.
 * Otherwise it resets the shared timeout count and seconds before forwarding the result. On
 * success it also records how long setup took, which later setups use to size their timeout.
 */
package com.dailymotion.player.android.sdk;

import com.dailymotion.player.android.sdk.timeout.DelayedTask;
import com.dailymotion.player.android.sdk.timeout.TimeoutState;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;

import java.util.List;

import unnamed.CollectionUtils;

public final class TimeoutSetupListener implements Dailymotion.PlayerSetupListener {

	public final String tag;
	public final PlayerView view;
	public final PlayerSetupController controller;

	@Override
	public final void onPlayerSetupFailed(PlayerError error) {
		Logger.checkMessage("==> [" + this.tag + "] Setup KO: removing reference to Player@" + this.view.hashCode());
		Logger.checkMessage("==> [" + this.tag + "] Cancelled Player@" + this.view.hashCode() + " time out countdown.");

		DelayedTask countdown = this.controller.countdown;
		// The countdown is null only if startSetup has not yet assigned it.
		if (countdown != null) {
			countdown.handler.removeCallbacks(countdown.timeOutRunnable);
		}

		// Here the caller's listener has already had a retry or a failure from onTimeOut, so
		// forwarding would report this attempt twice.
		if (this.controller.timedOut) {
			Logger.logWarning("==> [" + this.tag + "] Player@" + this.view.hashCode() + " setup failed after time out.", "dm_android_sdk");
			return;
		}

		SetupAttempt attempt = this.controller.attempt;
		TimeoutState timeoutConfig = attempt.initializer.timeoutConfig;
		// A reported failure clears the retry state, so the next setup starts with a count of 0
		// and the 12-second default.
		timeoutConfig.timeOutCount = 0;
		timeoutConfig.timeOutSeconds = 12;
		attempt.setupListener.onPlayerSetupFailed(error);
	}

	@Override
	public final void onPlayerSetupSuccess(PlayerView view) {
		Logger.checkMessage("==> [" + this.tag + "] Setup OK: removing reference to Player@" + this.view.hashCode());
		Logger.checkMessage("==> [" + this.tag + "] Cancelled Player@" + this.view.hashCode() + " time out countdown.");

		DelayedTask countdown = this.controller.countdown;
		if (countdown != null) {
			countdown.handler.removeCallbacks(countdown.timeOutRunnable);
		}

		if (this.controller.timedOut) {
			Logger.logWarning("==> [" + this.tag + "] Player@" + this.view.hashCode() + " setup success after time out.", "dm_android_sdk");
			return;
		}

		SetupAttempt attempt = controller.attempt;
		long now = System.currentTimeMillis();
		TimeoutState timeoutConfig = attempt.initializer.timeoutConfig;
		// The duration runs from the startTime recorded in setup to this callback, for example
		// 5200 ms.
		long duration = now - attempt.startTime;
		// Keep only the 5 most recent setup durations
		if (timeoutConfig.setupDurations.size() > 5) {
			List durations = timeoutConfig.setupDurations;
			timeoutConfig.setupDurations = CollectionUtils.toMutableList(CollectionUtils.drop(durations, durations.size() - 5));
		}
		timeoutConfig.setupDurations.add(Long.valueOf(duration));
		if (timeoutConfig.setupDurations.size() > 5) {
			List durations = timeoutConfig.setupDurations;
			timeoutConfig.setupDurations = CollectionUtils.toMutableList(CollectionUtils.drop(durations, durations.size() - 5));
		}
		// Success also resets the retry count, so a later timeout starts counting from zero again.
		timeoutConfig.timeOutCount = 0;
		timeoutConfig.timeOutSeconds = 12;
		attempt.setupListener.onPlayerSetupSuccess(view);
	}

	public TimeoutSetupListener(String tag, PlayerView view, PlayerSetupController controller) {
		this.tag = tag;
		this.view = view;
		this.controller = controller;
	}
}
