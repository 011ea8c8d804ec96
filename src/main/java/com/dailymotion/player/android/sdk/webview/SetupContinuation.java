/*
 * Continuation for WebViewConfigBuilder.buildConfig. It keeps the L$0 to L$7 values saved across
 * suspensions together with result and label, then re-enters buildConfig on resume.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import unnamed.ConfigValue;
import unnamed.ContinuationBase;

public final class SetupContinuation extends ContinuationBase {
    public Context L$0;
    public String L$1;
    public Boolean L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public ConfigValue L$7;
    public Object result;
    public int label;
    public final WebViewConfigBuilder owner;

    public SetupContinuation(WebViewConfigBuilder owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then calls buildConfig with a null
        // argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildConfig(null, this);
    }
}
