// Stand-in for the Prinerel ad SDK's log (the SDK's base classes are not in the tree): it writes to
// the Android log under one tag.
package prinerel.sdk.base;

import android.util.Log;

public class PrineRelLog {

    private static final String TAG = "PrineRel";

    private PrineRelLog() {
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
