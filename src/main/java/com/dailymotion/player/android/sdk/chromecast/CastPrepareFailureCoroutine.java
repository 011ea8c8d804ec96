/*
 * Coroutine run when cast preparation does not complete. It logs the player tag followed by
 * "prepareCastMedia KO:" and the stored text. It then still reports onPlayerSetupSuccess for the
 * bridge's player, so setup finishes for the caller even without casting. The body has no
 * suspension point and returns Unit.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;

import unnamed.CoroutineBlock;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineIntrinsics;
import unnamed.ResultChecks;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class CastPrepareFailureCoroutine extends CoroutineBlock implements TwoArgFunction {
    public final PlayerBridge playerSetupData;
    public final String tag;

    public CastPrepareFailureCoroutine(PlayerBridge bridge, String tag, CoroutineContinuation continuation) {
        super(2, continuation);
        this.playerSetupData = bridge;
        this.tag = tag;
    }

    @Override
    public CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        return new CastPrepareFailureCoroutine(this.playerSetupData, this.tag, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds the copy directly instead of through create; the result is the same and the scope
        // argument is unused.
        return new CastPrepareFailureCoroutine(this.playerSetupData, this.tag, (CoroutineContinuation) continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineIntrinsics.suspendedMarker();
        ResultChecks.throwOnFailure(result);
        PlayerBridge bridge = this.playerSetupData;
        String tag = this.tag;
        Logger.checkMessage(bridge.playerTag + " prepareCastMedia KO: " + tag);
        Dailymotion.PlayerSetupListener setupListener = bridge.setupListener;
        // With no setup listener registered, nobody is notified and only the log line remains.
        if (setupListener != null) {
            setupListener.onPlayerSetupSuccess(bridge.player);
        }

        return UnitValue.INSTANCE;
    }
}
