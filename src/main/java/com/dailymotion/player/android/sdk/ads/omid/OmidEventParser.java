/*
 * Turns an event name plus its JSON payload into the matching typed OmidEvent, or null for a name
 * it does not know. Each case reads only the keys it needs. Keys read with get, getString or
 * getBoolean are required, so a missing or mistyped one throws JSONException to the caller. Keys
 * read with optString are optional, and a missing value becomes an empty string. Cases with no
 * fields never touch data.
 */
package com.dailymotion.player.android.sdk.ads.omid;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringParsing;

public final class OmidEventParser {

    /**
     * A null event throws NullPointerException from the string switch; data may be null only for
     * cases that never read it.
     */
    public static OmidEvent parse(String event, String sessionId, JSONObject data) throws JSONException {
        switch (event) {
            case "fullscreenchange":
                boolean fullScreen = data.getBoolean("fullscreen");
                return new FullscreenChangeEvent(sessionId, fullScreen);

            case "ad_click":
                return new AdClickEvent(sessionId);

            case "ad_loaded":
                String position = data.getString("position");
                String skipOffsetString = data.getString("skipOffset");
                // An unparsable skip offset falls back to 0
                Float parsedSkipOffset = StringParsing.toFloatOrNull(skipOffsetString);
                float skipOffset = parsedSkipOffset != null ? parsedSkipOffset.floatValue() : 0f;
                boolean autoplay = data.getBoolean("autoplay");
                return new AdLoadedEvent(sessionId, position, skipOffset, autoplay);

            case "ad_start":
                // A missing adData key throws, but a present non-object value such as a string
                // leaves both durations at 0.
                Object adData = data.get("adData");
                JSONObject adDataObject = adData instanceof JSONObject ? (JSONObject) adData : null;
                float adDurationValue = 0f;
                float vastDurationValue = 0f;
                if (adDataObject != null) {
                    // Durations may arrive as Integer, Double or Long; anything else counts as 0
                    if (adDataObject.has("adDuration")) {
                        Object adDuration = adDataObject.get("adDuration");
                        if (adDuration instanceof Integer) {
                            // Each number is widened to float, so 30 becomes 30.0f and 15.5
                            // becomes 15.5f; a large Long can lose precision in the conversion.
                            adDurationValue = ((Number) adDuration).intValue();
                        } else if (adDuration instanceof Double) {
                            adDurationValue = (float) ((Number) adDuration).doubleValue();
                        } else if (adDuration instanceof Long) {
                            adDurationValue = ((Number) adDuration).longValue();
                        }
                    }
                    if (adDataObject.has("vastDuration")) {
                        Object vastDuration = adDataObject.get("vastDuration");
                        if (vastDuration instanceof Integer) {
                            vastDurationValue = ((Number) vastDuration).intValue();
                        } else if (vastDuration instanceof Double) {
                            vastDurationValue = (float) ((Number) vastDuration).doubleValue();
                        } else if (vastDuration instanceof Long) {
                            vastDurationValue = ((Number) vastDuration).longValue();
                        }
                    }
                }
                // The float values are boxed into the Float fields, so this path never produces
                // null durations.
                return new AdStartEvent(sessionId, adDurationValue, vastDurationValue);

            case "ad_end":
                // Both values are optional, and an absent reason or error reaches AdEndEvent as an
                // empty string.
                String reason = data.optString("reason");
                String error = data.optString("error");
                return new AdEndEvent(sessionId, reason, error);

            case "ad_timeupdate":
                String time = data.getString("time");
                return new AdTimeUpdateEvent(sessionId, time);

            case "ad_bufferStart":
                return new AdBufferStartEvent(sessionId);

            case "ad_bufferEnd":
                return new AdBufferEndEvent(sessionId);

            case "ad_pause":
                return new AdPauseEvent(sessionId);

            case "ad_play":
                return new AdPlayEvent(sessionId);

            case "volumechange":
                boolean muted = data.getBoolean("muted");
                return new VolumeChangeEvent(sessionId, muted);

            // Callers must handle null, which is returned for every name not listed above.
            default:
                return null;
        }
    }
}
