package net.caldalor.maksapp.application;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.AnalyticsResources;
import unnamed.BaseApplication;

public class KarakartalApp extends BaseApplication {
    /**
     * Map from tracker key to tracker configuration resource, handed to AnalyticsManager in one
     * call.
     */
    public final void registerAnalyticsTrackers() {
        Map<Integer, Integer> trackers = new HashMap<>();

        trackers.put(1, AnalyticsResources.analytics_default_tracker_config);
        trackers.put(16, AnalyticsResources.analytics_turkcell_tracker_config);

        AnalyticsManager.initialize(getApplicationContext(), trackers);
    }

    @Override
    public String getSenderId() {
        return "YOUR_SENDER_ID";
    }

    @Override
    public String getApiKey() {
        return "YOUR_API_KEY";
    }

    @Override
    public void initializeApp() {
        // Base initialisation runs first so analytics registers on a prepared application.
        super.initializeApp();

        registerAnalyticsTrackers();
    }
}
