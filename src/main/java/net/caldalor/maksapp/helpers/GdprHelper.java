package net.caldalor.maksapp.helpers;

import android.content.Context;

/**
 * Keeps the context the consent flow runs with.
 */
public class GdprHelper {

    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
