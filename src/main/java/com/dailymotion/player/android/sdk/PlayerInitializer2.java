/*
 * Starts one player setup attempt and picks how many seconds that attempt may take before it times
 * out. The timeout comes from the shared TimeoutState, which setup listeners and timeout handling
 * also update. Each call builds a new PlayerView and PlayerSetupController, and the SetupAttempt
 * keeps every argument so a timeout can call setup again.
 */
package com.dailymotion.player.android.sdk;

import android.content.Context;

import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.timeout.TimeoutState;

import unnamed.CollectionUtils;

public final class PlayerInitializer2 {

	public final TimeoutState timeoutConfig;

	public PlayerInitializer2(TimeoutState timeoutConfig) {
		this.timeoutConfig = timeoutConfig;
	}

	public final void setup(Context context, String playerId, String videoId, String instanceId, PlayerParameters parameters, PlayerListener playerListener, VideoListener videoListener, AdListener adListener,
	           Dailymotion.PlayerSetupListener setupListener) {
		// The start time lets the success listener work out how long this setup took.
		long startTime = System.currentTimeMillis();
		PlayerSetupController controller = new PlayerSetupController(new SetupAttempt(this, context, playerId, videoId, instanceId, parameters, playerListener, videoListener, adListener,
				setupListener, startTime));

		// Time out in seconds, derived from recorded setup durations plus 3, capped at 12
		TimeoutState config = timeoutConfig;
		int timeOutDelay;
		// A duration-based timeout is used only with no prior timeouts, a timeOutSeconds other
		// than -1, and at least one recorded duration. For example, a chosen duration of 4500 ms
		// gives 4500/1000 + 3 = 7 seconds. A chosen duration of 15000 ms gives 18, which is stored
		// but capped to 12 for the delay. Any retry after a timeout uses 12.
		if (config.timeOutCount == 0 && config.timeOutSeconds != -1 && !config.setupDurations.isEmpty()) {
			config.timeOutSeconds = (int) (((Number) CollectionUtils.selectElement(config.setupDurations)).longValue() / 1000L) + 3;
			timeOutDelay = Math.min(config.timeOutSeconds, 12);
		} else {
			timeOutDelay = 12;
		}
		controller.startSetup(new PlayerView(context), timeOutDelay, playerId, videoId, instanceId, parameters, playerListener, videoListener, adListener);
	}
}
