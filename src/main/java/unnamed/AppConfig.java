/*
 * Gives the app's fixed settings through one lazily made instance.
 */
package unnamed;

/**
 * The app's fixed settings shown to the member.
 */
public class AppConfig {

    private static final String SUPPORT_EMAIL = "destek@sportsnews.example";

    private static AppConfig instance;

    /**
     * Synchronized so that concurrent first calls still make a single instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The address the contact form names for support.
     */
    public String getSupportEmail() {
        return SUPPORT_EMAIL;
    }
}
