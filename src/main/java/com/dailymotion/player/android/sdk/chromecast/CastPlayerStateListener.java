/*
 * Waits for the web player to report its state, then hands the work to the metadata step. It is
 * installed by CastRetrieveStateCoroutine just before that coroutine sends PlayerStateCommand. On
 * each reported state it launches FetchVideoMetadata on a new scope from
 * DispatcherProvider.dispatcher(). The launch passes the session, the state, the tag, the player
 * id, the setup data, the view and the web player unchanged.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;
import com.dailymotion.player.android.sdk.webview.PlayerStateListener;
import com.dailymotion.player.android.sdk.webview.PlayerWebController;
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent;

import unnamed.CoroutineLaunch;
import unnamed.DispatcherProvider;
import unnamed.ScopeFactory;

public final class CastPlayerStateListener implements PlayerStateListener {
    public final String tag;
    public final CastWrapper session;
    public final String playerId;
    public final PlayerBridge playerSetupData;
    public final PlayerWebController webPlayer;

    public CastPlayerStateListener(String tag, CastWrapper session, String playerId, PlayerBridge playerSetupData, PlayerWebController webPlayer) {
        this.tag = tag;
        this.session = session;
        this.playerId = playerId;
        this.playerSetupData = playerSetupData;
        this.webPlayer = webPlayer;
    }

    @Override
    public void onPlayerStateReceived(PlayerView playerView, PlayerEvent.PlayerState state) {
        Logger.checkMessage("==> " + this.tag + " Retrieving player state SUCCESS");
        // A new scope is created for every state received, so repeated reports start independent
        // coroutines.
        CoroutineLaunch.launch(ScopeFactory.create(DispatcherProvider.dispatcher()), null, null, new FetchVideoMetadata(this.session, state, this.tag, this.playerId, this.playerSetupData, playerView, this.webPlayer, null), 3, null);
    }
}
