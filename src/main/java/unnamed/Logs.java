/*
 * Static helper: every message goes to the log at warning level under the tag AASLOG.
 */
package unnamed;

import android.util.Log;

/**
 * Writes a warning of the ad SDK's file helpers (AASUtil) to the Android log.
 */
public class Logs {

    private Logs() {
    }

    public static void log(String message) {
        Log.w("AASLOG", message);
    }
}
