/*
 * Singleton that hands out one random UUID string per install. The id is made lazily on the first
 * call and stored in SettingsStore.
 */
package unnamed;

import java.util.UUID;

/**
 * The id of this install of the app, sent with requests that count per device: a random id made at
 * the first call and kept in the settings store, so it lasts until the app's data is cleared.
 */
public final class InstallIdProvider {

    private static final String INSTALL_ID_KEY = "INSTALL_ID";

    private static InstallIdProvider instance;

    private InstallIdProvider() {
    }

    public static synchronized InstallIdProvider getInstance() {
        if (instance == null) {
            instance = new InstallIdProvider();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads calling first cannot each make and store a different id.
     */
    public synchronized String getInstallId() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        String installId = settingsStore.getString(INSTALL_ID_KEY, null);
        // An empty stored string is treated like a missing one and replaced with a new UUID.
        if (installId == null || installId.isEmpty()) {
            installId = UUID.randomUUID().toString();
            settingsStore.putString(INSTALL_ID_KEY, installId, 1);
        }
        return installId;
    }
}
