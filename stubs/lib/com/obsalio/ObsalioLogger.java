// Stand-in for the Obsalio push SDK's logger (the SDK's core classes are not in the tree). It writes
// to the Android log; a message with arguments is formatted as String.format does.
package com.obsalio;

import android.util.Log;

public class ObsalioLogger {

    private static final String TAG = "Obsalio";

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void i(String message) {
        Log.i(TAG, message);
    }

    public void w(String message) {
        Log.w(TAG, message);
    }

    public void w(String format, Object... args) {
        Log.w(TAG, String.format(format, args));
    }

    public void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    /** A push payload as it came. */
    public void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
