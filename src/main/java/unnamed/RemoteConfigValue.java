/*
 * Immutable holder that RemoteConfig.getValue creates only for non-empty strings.
 */
package unnamed;

/**
 * One value read from Remote Config, as the string it was stored as.
 */
public class RemoteConfigValue {

    private final String value;

    public RemoteConfigValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
