package net.caldalor.maksapp.helpers;

import android.content.Context;

/**
 * Keeps the application context for code that has none at hand.
 */
public class MaksAppHelper {

    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
