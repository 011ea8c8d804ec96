/*
 * Continuation for PlayerWebController.setup. It keeps the configuration, strings, views, setup
 * listener, player, video and ad listeners and context as L$0 to L$8 across suspensions, along
 * with result and label, and re-enters setup when resumed.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.listeners.AdListener;
import com.dailymotion.player.android.sdk.listeners.PlayerListener;
import com.dailymotion.player.android.sdk.listeners.VideoListener;
import com.dailymotion.player.android.sdk.utils.PlayerConfiguration;

import unnamed.ContinuationBase;

public final class SetupContinuation2 extends ContinuationBase {
    public PlayerConfiguration L$0;
    public String L$1;
    public PlayerView L$2;
    public PlayerWebView L$3;
    public Dailymotion.PlayerSetupListener L$4;
    public PlayerListener L$5;
    public VideoListener L$6;
    public AdListener L$7;
    public Context L$8;
    public Object result;
    public int label;
    public final PlayerWebController owner;

    public SetupContinuation2(PlayerWebController owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then calls setup with null for
        // every argument and passes itself as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setup(null, null, null, null, null, null, null, null, this);
    }
}
