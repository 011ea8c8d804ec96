/*
 * Stores the consent answer as the text "true" or "false" under gdprAccepted in SettingsStore. The
 * instance holds no state of its own.
 */
package unnamed;

/**
 * The member's answer to the GDPR consent dialog, kept in the settings store: accepted, declined,
 * or not given yet.
 */
public class GDPRPreferences {

    private static final String GDPR_ACCEPTED_KEY = "gdprAccepted";

    private static GDPRPreferences instance;

    public static synchronized GDPRPreferences getInstance() {
        if (instance == null) {
            instance = new GDPRPreferences();
        }
        return instance;
    }

    public void setAccepted(boolean accepted) {
        SettingsStore.getInstance().putString(GDPR_ACCEPTED_KEY, String.valueOf(accepted), 1);
    }

    /**
     * True once the dialog was answered, either way.
     */
    public boolean isAnswered() {
        // Only the presence of a value is checked, so a stored "false" still counts as answered. A
        // setting that was never written gives false.
        return SettingsStore.getInstance().getString(GDPR_ACCEPTED_KEY, null) != null;
    }
}
