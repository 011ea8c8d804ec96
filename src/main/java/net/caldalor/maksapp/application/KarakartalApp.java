/*
 * Application subclass that supplies SDK configuration values to BaseApplication. After the base
 * SDK setup it registers analytics trackers.
 */
package net.caldalor.maksapp.application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.karakartal.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsManager;

public class KarakartalApp extends BaseApplication {
    public final void registerAnalyticsTrackers() {
        // Maps tracker keys to XML tracker configuration resources and hands the map, with the
        // application context, to AnalyticsManager.
        Map<Integer, Integer> trackers = new HashMap<>();

        trackers.put(1, R.xml.analytics_default_tracker_config);
        trackers.put(16, R.xml.analytics_turkcell_tracker_config);

        AnalyticsManager.initialize(getApplicationContext(), trackers);
    }

    @Override
    public String obsalioGCMSenderId() {
        return "YOUR_SENDER_ID";
    }

    @Override
    public String obsalioApiKey() {
        return "YOUR_API_KEY";
    }

    /**
     * The app uses no Adjust token.
     */
    @NonNull
    @Override
    public String adjustAppToken() {
        return "";
    }

    @Nullable
    @Override
    public String obsalioHuaweiAppId() {
        return null;
    }

    @Override
    public void initializeSDKS() {
        // Base initialization runs first, so the trackers are registered after the other SDKs are
        // set up.
        super.initializeSDKS();

        registerAnalyticsTrackers();
    }
}
