package net.caldalor.maksapp.manager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Sets the in-app Remote Config defaults (an xml resource) used until fetched values arrive.
 */
public class RemoteConfigManager {

    public static void init(int defaultsXmlResId) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaultsXmlResId);
    }
}
