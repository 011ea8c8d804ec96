/*
 * Passes each player state received from the web view straight to a
 * PlayerView.PlayerStateCallback, with the same view and state.
 */
package com.dailymotion.player.android.sdk;

import com.dailymotion.player.android.sdk.webview.PlayerStateListener;
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent;

public final class PlayerStateForwarder implements PlayerStateListener {

	public final PlayerView.PlayerStateCallback callback;

	public PlayerStateForwarder(PlayerView.PlayerStateCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onPlayerStateReceived(PlayerView playerView, PlayerEvent.PlayerState playerState) {
		callback.onPlayerStateReceived(playerView, playerState);
	}
}
