/*
 * Wraps an action in a Runnable tied to a main-looper Handler, so whatever posts task through
 * handler runs the action on the main thread.
 */
package com.dailymotion.player.android.sdk.timeout;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class DelayedTask {
    public final Function0 action;
    public final Handler handler;
    public final Runnable task;

    public DelayedTask(int delay, Function0 action) {
        this.action = action;
        handler = new Handler(Looper.getMainLooper());
        // The lambda defers to runAction, which invokes the stored action with no arguments.
        task = () -> runAction(this);
    }

    public static final void runAction(DelayedTask delayedTask) {
        delayedTask.action.invoke();
    }
}
