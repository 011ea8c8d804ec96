/*
 * Process-wide singleton over one private SharedPreferences file that persists SDK state: app and
 * user ids, a generated id, server time delta, log flag, versioned templates, response caches and
 * visibility stats JSON. Getters read straight from the preferences with fixed defaults. Setters
 * all write through one lazily created Editor and call apply, so memory updates at once and disk
 * writes happen in the background. The first getInstance call must pass a non-null context, or
 * later callers get null until newInstance runs.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.sdk.AASSdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import org.json.JSONObject;

public class AASPreferences {

    private static AASPreferences instance;
    private static final Object lock = new Object();
    /**
     * This is "{}", used as the default for JSON reads so that a missing key parses to an empty
     * object.
     */
    private final String EMPTY_JSON_STRING = new JSONObject().toString();
    private final String KEY_PRINEREL_ID = "KEY_ID";
    private final String KEY_IS_LOG_ENABLED = "KEY_IS_LOG_ENABLED";
    private final String KEY_USER_ID = "KEY_USER_ID";
    private final String KEY_APP_ID = "KEY_APP_ID";
    private final String KEY_USER_REGISTER_DATA = "KEY_USER_REGISTER_DATA";
    private final String KEY_SERVER_DELTA_TIME = "KEY_SERVER_DELTA_TIME";
    private final String KEY_TEMPLATE_PREFIX = "KEY_TEMPLATE_PREFIX";
    /**
     * Holds a JSON object that maps each template name to the version currently stored for it.
     */
    private final String KEY_TEMPLATE_VERSIONS = "KEY_TEMPLATE_VERSIONS";
    private final String KEY_AD_FCAP_VALUES = "KEY_AD_FCAP_VALUES";
    private final String KEY_CAMPAIGN_TRACKED = "KEY_CAMPAIGN_TRACKED";
    private final String KEY_AD_CACHE_COUNTRY = "KEY_AD_CACHE_COUNTRY";
    private final String KEY_AD_CACHE_STATE = "KEY_AD_CACHE_STATE";
    private final String KEY_AD_CACHE_IDFA = "KEY_AD_CACHE_IDFA";
    private final String KEY_AD_CACHE_CONSENT = "KEY_AD_CACHE_CONSENT";
    private final String KEY_VISIBILITY_STATS_DATA = "KEY_AD_NETWORK_DATA";
    private SharedPreferences preferences;
    /**
     * Created on first use by getEditor and reused for every write, so a change queued with remove
     * is written by the next apply on it.
     */
    private SharedPreferences.Editor editor;
    private String userId;

    private void set(String key, int value) {
        getEditor().putInt(key, value);
        getEditor().apply();
    }

    private void set(String key, long value) {
        getEditor().putLong(key, value);
        getEditor().apply();
    }

    private void set(String key, boolean value) {
        getEditor().putBoolean(key, value);
        getEditor().apply();
    }

    private AASPreferences(Context context) {
        // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
        preferences = context.getSharedPreferences("AFAPREFS", 0);
    }

    private SharedPreferences.Editor getEditor() {
        if (editor == null)
            editor = preferences.edit();
        return editor;
    }

    /**
     * Returns the existing instance, or builds one when a context is given; with no instance and a
     * null context the caller gets null.
     */
    public static AASPreferences getInstance(Context context) {
        if (instance != null)
            return instance;
        else {
            if (context != null)
                return newInstance(context);
            return null;
        }
    }

    /**
     * Once an instance exists, later contexts are ignored and the first one stays in use.
     */
    public static AASPreferences newInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AASPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * This only queues the removal and does not apply it; it is persisted by the next apply on the
     * shared editor.
     */
    private void remove(String key) {
        getEditor().remove(key);
    }

    private void set(String key, String value) {
        getEditor().putString(key, value);
        getEditor().apply();
    }

    /**
     * Removes every key in this preferences file, including the generated id, templates and
     * caches.
     */
    public void clearPreferences() {
        getEditor().clear();
        getEditor().apply();
    }

    public String getAppId() {
        return preferences.getString(KEY_APP_ID, "");
    }

    public long getDeltaTime() {
        return preferences.getLong(KEY_SERVER_DELTA_TIME, 0);
    }

    /**
     * The id is created lazily and then stored, so later calls return the same value. A random
     * long mod 10^10 lies strictly between -10^10 and 10^10, and abs makes it non-negative, giving
     * at most nine hex digits; for example 255 becomes "ff".
     */
    public String getGUID() {
        String id = preferences.getString(KEY_PRINEREL_ID, "");
        if (id.length() < 1) {
            id = Long.toHexString(Math.abs(new Random().nextLong() % 10000000000L));
            set(KEY_PRINEREL_ID, id);
        }
        return id;
    }

    /**
     * Returns "-1" until a campaign response has been stored.
     */
    public String getPlanForTrackedCampaign() {
        return preferences.getString(KEY_CAMPAIGN_TRACKED, "-1");
    }

    /**
     * Returns null when the key is missing or empty, or when building the cache throws; the
     * exception is printed and swallowed.
     */
    public AASResponseCache getResponseCacheFromPrefs(String prefKey) {
        String cacheString = "";
        try {
            cacheString = preferences.getString(prefKey, "");
            if (cacheString.length() > 0)
                return new AASResponseCache(cacheString);
            else
                return null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the key that setTemplate writes; for example ("banner", 3) reads
     * "KEY_TEMPLATE_PREFIX-banner-3" and yields "" if it is absent.
     */
    public String getTemplate(String templateName, int version) {
        return preferences.getString(KEY_TEMPLATE_PREFIX + "-" + templateName + "-" + version, "");
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public String getUserRegisterData() {
        return preferences.getString(KEY_USER_REGISTER_DATA, "");
    }

    /**
     * A missing key gives an empty object, but stored text that is not valid JSON makes the
     * constructor throw.
     */
    public JSONObject getVisibilityStatsData() throws Exception {
        return new JSONObject(preferences.getString(KEY_VISIBILITY_STATS_DATA, EMPTY_JSON_STRING));
    }

    public boolean isLogEnabled() {
        return preferences.getBoolean(KEY_IS_LOG_ENABLED, false);
    }

    /**
     * The key is overwritten with "{}" rather than removed, so later reads parse it to an empty
     * object.
     */
    public void removeVisibilityStatsData() {
        try {
            JSONObject emptyJson = new JSONObject();
            set(KEY_VISIBILITY_STATS_DATA, emptyJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAppId(String appId) {
        set(KEY_APP_ID, appId);
    }

    public void setCampaignTracked(String response) {
        set(KEY_CAMPAIGN_TRACKED, response);
    }

    public void setConsentValues(AASSdk.AASSettings aasSettings) {
    }

    /**
     * This method set delta time to match server time
     */
    public void setDeltaTime(long timeInMiliseconds) {
        set(KEY_SERVER_DELTA_TIME, timeInMiliseconds);
    }

    public void setLogEnabled(Boolean value) {
        set(KEY_IS_LOG_ENABLED, value);
    }

    /**
     * Skips a null cache or one whose JSON object is null; the stored JSON text is what
     * getResponseCacheFromPrefs parses back.
     */
    public void setResponseCache(String prefKey, AASResponseCache value) {
        if (getEditor() != null && value != null) {
            if (value.getJsonObject() != null) {
                String responseString = value.getJsonObject().toString();
                getEditor().putString(prefKey, responseString);
                getEditor().apply();
            }
        }
    }

    /**
     * Drops the previously recorded version's template, records the new version, then stores the
     * template. For example, with "banner" at 2, setting 3 removes "-banner-2", maps banner to 3
     * and writes "-banner-3". When no version is recorded yet, optInt gives 0 and the "-0" key is
     * removed. The queued remove is persisted by the following set's apply.
     */
    public void setTemplate(String templateName, int version, String template) {
        try {
            JSONObject tmplVersions = new JSONObject(preferences.getString(KEY_TEMPLATE_VERSIONS, EMPTY_JSON_STRING));
            String removeKey = KEY_TEMPLATE_PREFIX + "-" + templateName + "-" + tmplVersions.optInt(templateName);
            remove(removeKey);
            tmplVersions.put(templateName, version);
            set(KEY_TEMPLATE_VERSIONS, tmplVersions.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        set(KEY_TEMPLATE_PREFIX + "-" + templateName + "-" + version, template);
    }

    /**
     * The id is also kept in a field, but getUserId reads it from preferences.
     */
    public void setUserRegistered(String userId, String userRegCustomData) {
        this.userId = userId;
        set(KEY_USER_ID, userId);
        set(KEY_USER_REGISTER_DATA, userRegCustomData);
    }

    /**
     * The string is stored without validation; getVisibilityStatsData parses it later and throws
     * if it is not valid JSON.
     */
    public void storeVisibilityStatsData(String visibilityStatsData) throws Exception {
        set(KEY_VISIBILITY_STATS_DATA, visibilityStatsData);
    }
}
