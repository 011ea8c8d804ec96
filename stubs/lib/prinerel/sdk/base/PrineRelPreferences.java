// Stand-in for the Prinerel ad SDK's stored settings (the SDK's base classes are not in the tree):
// shared preferences of the application, there once PrineRel is started.
package prinerel.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

public class PrineRelPreferences {

    private static PrineRelPreferences instance;

    private final SharedPreferences preferences;

    private PrineRelPreferences(Context context) {
        preferences = context.getSharedPreferences("prinerel_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Null until PrineRel is started.
     */
    public static synchronized PrineRelPreferences getInstance() {
        if (instance == null && PrineRel.getInstance().getContext() != null) {
            instance = new PrineRelPreferences(PrineRel.getInstance().getContext());
        }
        return instance;
    }

    /**
     * The advertising id the app stored for the SDK, "" when none.
     */
    public String getAdvId() {
        return preferences.getString("adv_id", "");
    }

    public String getCountry() {
        return preferences.getString("country", "");
    }

    public String getState() {
        return preferences.getString("state", "");
    }

    public long getFirstSessionStartedAt() {
        return preferences.getLong("first_session_started_at", 0);
    }

    public int getLifecycleSessionIndex() {
        return preferences.getInt("AMRLifecycle.sessionIndex", 0);
    }

    public String getLifecycleString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setLifecycleString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getLifecycleBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setLifecycleBool(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLifecycleLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setLifecycleLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setLifecycleInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
