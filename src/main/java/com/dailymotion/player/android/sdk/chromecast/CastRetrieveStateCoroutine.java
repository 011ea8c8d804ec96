/*
 * Coroutine that starts preparing a player for casting. If the Cast SDK is available and a cast
 * session is already running, it tells the web player casting has started and defers local
 * playback through playThenPauseOnStart. In every case it then installs a CastPlayerStateListener
 * on the web player and sends PlayerStateCommand. The reply reaches that listener, which launches
 * FetchVideoMetadata, and that step continues toward building the CastMedia. The body has no
 * suspension point and returns Unit.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.LogFormatter;
import com.dailymotion.player.android.sdk.cast.CastManager;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;
import com.dailymotion.player.android.sdk.webview.PlayerWebController;
import com.dailymotion.player.android.sdk.webview.bridge.ChromecastStartedCommand;
import com.dailymotion.player.android.sdk.webview.bridge.PlayerStateCommand;

import unnamed.CoroutineBlock;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineIntrinsics;
import unnamed.ResultChecks;
import unnamed.TaskScope;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class CastRetrieveStateCoroutine extends CoroutineBlock implements TwoArgFunction {
    public final CastWrapper session;
    public final PlayerWebController webPlayer;
    public final String tag;
    public final String playerId;
    public final PlayerBridge playerSetupData;

    public CastRetrieveStateCoroutine(CastWrapper session, PlayerBridge playerSetupData, PlayerWebController webPlayer, String tag, String playerId, CoroutineContinuation continuation) {
        super(2, continuation);
        this.session = session;
        this.webPlayer = webPlayer;
        this.tag = tag;
        this.playerId = playerId;
        this.playerSetupData = playerSetupData;
    }

    @Override
    public CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        return new CastRetrieveStateCoroutine(this.session, this.playerSetupData, this.webPlayer, this.tag, this.playerId, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy, bound to the given continuation, once with Unit.
        return ((CastRetrieveStateCoroutine) this.create((TaskScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineIntrinsics.suspendedMarker();
        ResultChecks.throwOnFailure(result);
        if (Dailymotion.INSTANCE.isCastSdkAvailable()) {
            CastManager castManager1 = this.session.castManager;
            // A missing CastManager or an idle session skips the cast-start notice, but the state
            // request below still goes out.
            if (castManager1 != null && castManager1.isCastSessionRunning()) {
                this.webPlayer.bridgeSender.send(new ChromecastStartedCommand());
                CastWrapper.playThenPauseOnStart(this.session, this.webPlayer);
            }
        }

        LogFormatter.logConcat(new StringBuilder("==> "), this.tag, " Retrieving player state ... ");
        CastPlayerStateListener stateListener = new CastPlayerStateListener(this.tag, this.session, this.playerId, this.playerSetupData, this.webPlayer);
        // The listener replaces any earlier one and is set before the command is sent, so the
        // reply finds it already in place.
        this.webPlayer.playerStateListener = stateListener;
        this.webPlayer.bridgeSender.send(new PlayerStateCommand());
        return UnitValue.INSTANCE;
    }
}
