/*
 * Wraps a private SharedPreferences file with string get, put and batch remove.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's own stored strings (shared preferences of their own file).
 */
public class KeyValueStorage {

    private static final String PREFERENCES_NAME = "obsalio_storage";

    private final SharedPreferences preferences;

    public KeyValueStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // A missing key reads as null.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but the new value is readable from memory at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String... keys) {
        // All removals share one editor, so they are applied together. Passing no keys applies an
        // empty edit.
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
