/*
 * Continuation for PlayerWebView.loadPlayer. It stores the resumed result and the saved L$0
 * string, marks label on resume, and re-enters loadPlayer with null arguments and itself.
 */
package com.dailymotion.player.android.sdk.webview;

import unnamed.ContinuationBase;

public final class ConfigContinuation extends ContinuationBase {
    public String L$0;
    public Object result;
    public int label;
    public final PlayerWebView owner;

    public ConfigContinuation(PlayerWebView owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPlayer(null, null, null, null, null, null, null, null, this);
    }
}
