/*
 * Reads a string field leniently. An absent key, a JSON null or a read that throws all return
 * null, so callers never get an exception.
 */
package com.dailymotion.player.android.sdk.ads.utils;

import org.json.JSONObject;

public abstract class JsonUtils {

    public static final String getStringOrNull(JSONObject obj, String key) {
        if (!obj.has(key)) {
            return null;
        } else if (obj.isNull(key)) {
            return null;
        } else {
            try {
                return obj.getString(key);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
