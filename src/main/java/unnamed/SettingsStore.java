/*
 * Wraps one private SharedPreferences file, opened from the application context by init.
 * getInstance returns null until init has run, so callers check for null before using it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (shared preferences). The last argument of the writes is the write
 * mode: 0 writes in the background, any other value writes at once.
 */
public class SettingsStore {

    private static final String PREFERENCES_NAME = "settings_store";

    private static SettingsStore instance;

    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Calling init again replaces the instance. Using the application context means no activity is
     * held.
     */
    public static void init(Context context) {
        instance = new SettingsStore(context.getApplicationContext());
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value, int writeMode) {
        write(preferences.edit().putString(key, value), writeMode);
    }

    public void putBoolean(String key, boolean value, int writeMode) {
        write(preferences.edit().putBoolean(key, value), writeMode);
    }

    /**
     * Always applies the removal in the background; there is no write mode.
     */
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * apply returns at once and writes later, while commit blocks the caller until the value is
     * written.
     */
    private void write(SharedPreferences.Editor editor, int writeMode) {
        if (writeMode == 0) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
