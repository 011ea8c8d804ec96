/*
 * Coroutine body that reports a finished cast-media preparation: it logs success with the bridge's
 * log prefix and, when the bridge has a setup listener, calls onPlayerSetupSuccess with the
 * bridge's player. unlockAndNotifySuccess launches it on the main dispatcher after releasing the
 * mutex.
 */
package com.dailymotion.player.android.sdk.chromecast;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.LogFormatter;
import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.webview.PlayerBridge;

import java.util.Set;

import unnamed.BinaryFunction;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineScopeHandle;
import unnamed.ResultChecks;
import unnamed.SuspendBlock;
import unnamed.SuspendMarkers;
import unnamed.UnitValue;

public final class PrepareCastMediaSuccess extends SuspendBlock implements BinaryFunction {
    public final PlayerBridge page;

    public PrepareCastMediaSuccess(PlayerBridge page, CoroutineContinuation continuation) {
        super(2, continuation);
        this.page = page;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
        return new PrepareCastMediaSuccess(this.page, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance bound to the continuation and runs its body at once with a unit
        // result.
        return ((PrepareCastMediaSuccess) create((CoroutineScopeHandle) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarkers.coroutineSuspended();
        // Rethrows when result carries a failure, so the listener is not called after an error.
        ResultChecks.throwOnFailure(result);
        PlayerBridge playerBridge = this.page;
        Set set = Logger.enabledLevels;
        LogFormatter.debug(new StringBuilder(), playerBridge.logPrefix, " prepareCastMedia SUCCESS");
        Dailymotion.PlayerSetupListener playerSetupListener = this.page.playerSetupListener;
        if (playerSetupListener != null) {
            playerSetupListener.onPlayerSetupSuccess(this.page.player);
        }
        return UnitValue.INSTANCE;
    }
}
