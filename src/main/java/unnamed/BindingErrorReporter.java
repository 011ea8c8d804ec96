/*
 * Logs a binding's missing-view message as an error under the tag ViewBinding, and throws nothing.
 */
package unnamed;

import android.util.Log;

/**
 * Tells of a view binding whose layout lacks a view it needs.
 */
public final class BindingErrorReporter {

    private BindingErrorReporter() {
    }

    public static void report(String message) {
        Log.e("ViewBinding", message);
    }
}
