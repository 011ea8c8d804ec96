/*
 * Finishes a player setup once the web-based player reports its result. It sends a tracking event
 * in both cases. On success it marks the view's web view ready, applies the fullscreen
 * orientation, registers the web view, and enters cast mode if a cast session is already running.
 * On failure it logs the error. Either way the result then goes to the wrapped listener.
 */
package com.dailymotion.player.android.sdk;

import com.dailymotion.player.android.sdk.cast.CastManager;
import com.dailymotion.player.android.sdk.chromecast.CastWrapper;
import com.dailymotion.player.android.sdk.tracker.InitErrorEvent;
import com.dailymotion.player.android.sdk.tracker.InitSuccessEvent;
import com.dailymotion.player.android.sdk.tracker.SendEventTask;
import com.dailymotion.player.android.sdk.tracker.TrackerContext;
import com.dailymotion.player.android.sdk.tracker.TrackerPayload;
import com.dailymotion.player.android.sdk.webview.PlayerWebView;
import com.dailymotion.player.android.sdk.webview.error.PlayerError;
import com.dailymotion.player.android.sdk.webview.fullscreen.FullscreenDialog;

import unnamed.CoroutineScopes;
import unnamed.DispatcherProvider;
import unnamed.Launchers;

public final class TrackingSetupListener implements Dailymotion.PlayerSetupListener {

	public final PlayerView view;
	public final String tag;
	public final PlayerParameters parameters;
	public final PlayerWebView webView;
	public final TrackerContext trackingInfo;
	public final Dailymotion.PlayerSetupListener listener;

	@Override
	public final void onPlayerSetupFailed(PlayerError error) {
		TrackerContext tracker = trackingInfo;
		String code = error.getCode();
		String title = error.getTitle();
		String message = error.getMessage();
		TrackerPayload trackerPayload = new TrackerPayload(tracker.context, tracker.playerId, tracker.videoId, tracker.pageUrl);
		InitErrorEvent event = new InitErrorEvent(code, title, message, trackerPayload);
		// The event is sent from a coroutine on a background dispatcher and is not waited for. The
		// caller's listener is notified straight after, even if sending has not finished.
		Launchers.launch(CoroutineScopes.create(DispatcherProvider.background()), null, null, new SendEventTask(tracker, event, null), 3, null);

		// This goes through Logger's level check, so it is written only while Error is enabled.
		Logger.logError("Error during JS Player initialization: " + error.getMessage());
		listener.onPlayerSetupFailed(error);
	}

	@Override
	public final void onPlayerSetupSuccess(PlayerView view) {
		// The ready flag is set before the web view is registered or any listener is called.
		this.view.isPlayerWebViewReady.set(true);

		MessageLogger.log(new StringBuilder("["), tag, "] Successfully initialized JS Player");
		// The orientation is a static field on FullscreenDialog, so the player that set up last
		// decides it for every fullscreen dialog.
		FullscreenDialog.fullscreenDialogDefaultOrientation = parameters.getDefaultFullscreenOrientation();

		this.view.registerPlayerWebView$sdk_release(webView);
		CastWrapper castWrapper = this.view.castWrapper;
		// Cast mode is entered only when the cast library is available, a cast manager exists and
		// a session is running. Without the library, the manager is never read.
		if (Dailymotion.INSTANCE.isCastSdkAvailable()) {
			CastManager castManager = castWrapper.castManager;
			if (castManager != null && castManager.isCastSessionRunning()) {
				this.view.enterCastMode$sdk_release();
			}
		}

		TrackerContext tracker = trackingInfo;
		TrackerPayload trackerPayload = new TrackerPayload(tracker.context, tracker.playerId, tracker.videoId, tracker.pageUrl);
		InitSuccessEvent event = new InitSuccessEvent(trackerPayload);
		Launchers.launch(CoroutineScopes.create(DispatcherProvider.background()), null, null, new SendEventTask(tracker, event, null), 3, null);

		// The stored view is passed on, not the view handed to this callback.
		listener.onPlayerSetupSuccess(this.view);
	}

	public TrackingSetupListener(PlayerView view, String tag, PlayerParameters parameters, PlayerWebView webView, TrackerContext trackingInfo, Dailymotion.PlayerSetupListener listener) {
		this.view = view;
		this.tag = tag;
		this.parameters = parameters;
		this.webView = webView;
		this.trackingInfo = trackingInfo;
		this.listener = listener;
	}
}
