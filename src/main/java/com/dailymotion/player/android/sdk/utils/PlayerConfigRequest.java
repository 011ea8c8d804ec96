/*
 * Holds the player id and the wanted field names for a configuration fetch, and turns the fetched
 * JSON into a PlayerConfiguration that carries the same id.
 */
package com.dailymotion.player.android.sdk.utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerConfigRequest {

    public final String playerId;

    public final List<String> fieldNames;

    public PlayerConfigRequest(String playerId, List<String> fieldNames) {
        fieldNames.getClass();
        this.playerId = playerId;
        this.fieldNames = fieldNames;
    }

    public static final PlayerConfiguration parseConfiguration(PlayerConfigRequest request, JSONObject data) throws JSONException {
        String playerId = request.playerId;
        data.getClass();
        // An absent key gives null rather than false, while a present non-boolean value makes
        // getBoolean throw JSONException to the caller.
        Boolean enableAdsControls = data.has("enable_ads_controls") ? Boolean.valueOf(data.getBoolean("enable_ads_controls")) : null;
        return new PlayerConfiguration(playerId, enableAdsControls);
    }
}
