/*
 * Runs one player setup attempt under a timeout. startSetup arms a DelayedTask that calls
 * onTimeOut, then starts the view's initialization with a TimeoutSetupListener. That listener
 * cancels the countdown when setup finishes. The timedOut flag and the shared TimeoutState decide
 * whether a late result is ignored, whether setup is retried, or whether failure is reported to
 * the caller's listener.
 */
package com.dailymotion.player.android.sdk;

import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.timeout.DelayedTask;
import com.dailymotion.player.android.sdk.timeout.TimeoutState;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;

import java.util.concurrent.TimeUnit;

import unnamed.UnitValue;

public final class PlayerSetupController {

	public final SetupAttempt attempt;
	/**
	 * Set only by startSetup; the TimeoutSetupListener reads it to cancel the pending timeout.
	 */
	public DelayedTask countdown;
	/**
	 * Once true, later success or failure callbacks for this attempt are ignored by the
	 * TimeoutSetupListener.
	 */
	public boolean timedOut;

	public final void startSetup(PlayerView view, int timeOut, String playerId, String videoId, String instanceId, PlayerParameters parameters, PlayerListener playerListener, VideoListener videoListener,
	        AdListener adListener) {
		// The view's hash code serves as a tag that ties log lines to this attempt.
		String tag = String.valueOf(view.hashCode());
		Logger.checkMessage("==> [" + tag + "] Init: saved reference to newly created Player@" + view.hashCode());
		DelayedTask countdown = new DelayedTask(timeOut, () -> onTimeOut(this, view));
		this.countdown = countdown;
		// The delay is in seconds converted to milliseconds, so a timeout of 7 fires after 7000 ms
		// unless the callback is removed first.
		countdown.handler.postDelayed(countdown.timeOutRunnable, TimeUnit.SECONDS.toMillis(timeOut));

		Logger.checkMessage("==> [" + tag + "] Started Player@" + view.hashCode() + " setup time out countdown of: " + timeOut + " seconds.");
		// The countdown must already be armed here, because the listener may cancel it as soon as
		// initialization reports back.
		view.initialize$sdk_release(playerId, videoId, instanceId, parameters, playerListener, videoListener, adListener, new TimeoutSetupListener(tag, view, this));
	}

	public static final UnitValue onTimeOut(PlayerSetupController controller, PlayerView view) {
		controller.timedOut = true;

		SetupAttempt attempt = controller.attempt;
		// The count lives in the shared TimeoutState, so it carries across retries, which each get
		// a new controller.
		attempt.initializer.timeoutConfig.timeOutCount++;

		Logger.logWarning("==> Time out for Player@" + view.hashCode() + " setup reached: timeOutCount=" + attempt.initializer.timeoutConfig.timeOutCount + ", canRetry=" +
				(attempt.initializer.timeoutConfig.timeOutCount < 2), "dm_android_sdk");

		PlayerInitializer2 initializer = attempt.initializer;
		TimeoutState timeoutConfig = initializer.timeoutConfig;
		// First timeout: the count becomes 1, so setup runs again with the same arguments and a
		// 12-second limit, since the count is no longer 0. Second timeout: the count becomes 2,
		// the state is reset to 0 and 12, and failure code "-1" goes to the caller's listener.
		if (timeoutConfig.timeOutCount < 2) {
			initializer.setup(attempt.context, attempt.playerId, attempt.videoId, attempt.instanceId, attempt.parameters, attempt.playerListener, attempt.videoListener, attempt.adListener,
					attempt.setupListener);
		} else {
			timeoutConfig.timeOutCount = 0;
			timeoutConfig.timeOutSeconds = 12;

			Logger.logWarning("==> Time out: reached maximum attempt to create Player@" + view.hashCode(), "dm_android_sdk");
			attempt.setupListener.onPlayerSetupFailed(new PlayerError("-1", "Player setup failed", "Reached maximum attempt to create a player. Try again later"));
		}

		return UnitValue.INSTANCE;
	}

	public PlayerSetupController(SetupAttempt attempt) {
		this.attempt = attempt;
	}
}
