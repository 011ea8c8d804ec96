// Stand-in for the Obsalio push SDK's logger (the SDK's core classes are not in the tree). It writes
// to the Android log.
package com.obsalio;

import android.util.Log;

public class ObsalioLogger {

    private static final String TAG = "Obsalio";

    public void d(String message) {
        Log.d(TAG, message);
    }
}
