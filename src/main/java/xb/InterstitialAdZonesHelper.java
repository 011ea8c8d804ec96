/*
 * getZones returns null until init has run, and each init call replaces the zones with a fresh
 * read of the raw resource.
 */
package xb;

import android.content.Context;

import unnamed.ResourceManager;

/**
 * Holds the interstitial ad zones, read from a raw JSON resource.
 */
public class InterstitialAdZonesHelper {

    private static Object zones;

    public static void init(Context context, int rawResId) {
        zones = ResourceManager.getInstance().getRawResourceObject(rawResId);
    }

    public static Object getZones() {
        return zones;
    }
}
