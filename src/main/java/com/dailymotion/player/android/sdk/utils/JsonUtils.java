/*
 * Reads a named string from a JSON object, returning null when the key is absent, holds JSON null,
 * or cannot be read as a string.
 */
package com.dailymotion.player.android.sdk.utils;

import org.json.JSONObject;

public abstract class JsonUtils {
    public static final String getStringOrNull(JSONObject json, String name) {
        String value;
        String parsed;
        // Both arguments must be non-null, because getClass throws NullPointerException on null.
        json.getClass();
        name.getClass();
        if (json.has(name)) {
            if (!json.isNull(name)) {
                try {
                    parsed = json.getString(name);
                } catch (Exception e) {
                    parsed = null;
                }
                value = parsed;
                return value;
            }
            parsed = null;
            value = parsed;
        } else {
            value = null;
        }
        return value;
    }
}
