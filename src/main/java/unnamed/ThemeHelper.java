/*
 * A lazily created shared instance answers two questions about the dark look: which field to read
 * from a content item, and whether the string read from it turns the dark look on.
 */
package unnamed;

/**
 * Reads the dark-look flag that a content item may carry. getKey() names the item field and
 * isEnabled(value) tells whether the value read from it turns the dark look on.
 */
public class ThemeHelper {

    private static final String DARK_THEME_KEY = "dark_theme";

    private static ThemeHelper instance;

    /**
     * Synchronized so that two threads asking at once still get one and the same instance.
     */
    public static synchronized ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper();
        }
        return instance;
    }

    public String getKey() {
        return DARK_THEME_KEY;
    }

    /**
     * "1" or "true" (any case) turn it on; null, empty or anything else leave it off.
     */
    public boolean isEnabled(String value) {
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true"));
    }
}
