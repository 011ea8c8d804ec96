/*
 * Runs an Action later on the main thread by posting it to a Handler bound to the main Looper,
 * which then calls runTask.
 */
package com.dailymotion.player.android.sdk;

import android.os.Handler;
import android.os.Looper;

import unnamed.Action;

public final class MainThreadPoster {

	public final Handler handler = new Handler(Looper.getMainLooper());

	public final void post(Action task) {
		handler.post(() -> runTask(task));
	}

	public static final void runTask(Action task) {
		task.invoke();
	}
}
