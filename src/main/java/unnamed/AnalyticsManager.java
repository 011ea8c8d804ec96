/*
 * Holds the process-wide map from tracker flag to configuration resource, filled by initialize.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the analytics trackers of the app: tracker flag to its configuration resource.
 */
public class AnalyticsManager {

    private static final Map<Integer, Integer> trackerConfigs = new HashMap<>();

    /**
     * Replaces the whole map, so a second call keeps only the trackers it passes.
     */
    public static void initialize(Context context, Map<Integer, Integer> trackers) {
        trackerConfigs.clear();
        trackerConfigs.putAll(trackers);
    }
}
