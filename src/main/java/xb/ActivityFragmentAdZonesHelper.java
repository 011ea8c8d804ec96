/*
 * Static state: getZones returns null until init has run, and each later init replaces the stored
 * zones.
 */
package xb;

import unnamed.ResourceManager;

/**
 * Holds the activity and fragment ad zones, read from a raw JSON resource.
 */
public class ActivityFragmentAdZonesHelper {

    private static Object zones;

    public static void init(int rawResId) {
        zones = ResourceManager.getInstance().getRawResourceObject(rawResId);
    }

    public static Object getZones() {
        return zones;
    }
}
