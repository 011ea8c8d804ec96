/*
 * Wraps FirebaseRemoteConfig behind a lazily created singleton and a fixed enum of parameter keys.
 * Every read goes straight to the Firebase instance, so it reflects whatever values that instance
 * currently holds. getCapabilities chains getValue, the JSON parser and a per-uid list lookup.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.minidev.json.parser.ParseException;

/**
 * The app's Remote Config keys, read through FirebaseRemoteConfig.
 */
public class RemoteConfig {

    /**
     * Keys with the Remote Config parameter name each one is stored under.
     */
    public enum RemoteConfigKey {
        COMPETITION_ENABLED("competition_enabled"),
        INTERNAL_GAME_ENABLED("internal_game_enabled"),
        COMPETITION_TICKETS_ENABLED("competition_tickets_enabled"),
        TEAM_SELECTION_ENABLED("team_selection_enabled"),
        SCROLL_AD_REFRESH_CONTROL_ENABLED("scroll_ad_refresh_control_enabled"),
        INTERNAL_TEAM_STAGING_AUTHORITY_KEY("internal_team_staging_authority_key"),
        INTERNAL_TEAM_STAGING_DOMAINS("internal_team_staging_domains"),
        INTERNAL_TEAM_CAPABILITIES("internal_team_capabilities");

        private final String key;

        RemoteConfigKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private static RemoteConfig instance;

    /**
     * Synchronized, so two threads calling it first at the same time still share one instance.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Returns null when the key has no value (Remote Config gives "").
     */
    public RemoteConfigValue getValue(RemoteConfigKey key) {
        String value = FirebaseRemoteConfig.getInstance().getString(key.getKey());
        // Maps the empty-string default to null, so callers test only one case. A parameter set to
        // "" on purpose also reads as absent.
        return value.isEmpty() ? null : new RemoteConfigValue(value);
    }

    public boolean getBoolean(RemoteConfigKey key) {
        // A key with no value, or one Firebase cannot read as a boolean, gives false.
        return FirebaseRemoteConfig.getInstance().getBoolean(key.getKey());
    }

    /**
     * The capabilities value is a JSON object from member uid to the list of that member's
     * capabilities. Returns null when there is no list for the uid or the value is not JSON.
     */
    public ItemList getCapabilities(String uID) {
        RemoteConfigValue capabilitiesValue = getValue(RemoteConfigKey.INTERNAL_TEAM_CAPABILITIES);
        if (capabilitiesValue != null) {
            try {
                // Example: a value mapping u1 to [a, b] gives [a, b] for uID u1.
                return PrinerelDataUtils.getList(uID, JsonParser.parse(capabilitiesValue.getValue()));
            } catch (ParseException e) {
                // not JSON: no capabilities
            }
        }
        return null;
    }
}
