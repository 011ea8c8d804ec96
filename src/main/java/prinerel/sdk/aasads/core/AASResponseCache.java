/*
 * Wraps a cached API response as a JSONObject that carries its own metadata (expireAt,
 * requestName, status, cacheDuration). Its JSON text can be stored and later rebuilt with the
 * String constructor. Status starts at 1; setStatus changes only the field, not the JSON.
 */
package prinerel.sdk.aasads.core;

import org.json.JSONException;
import org.json.JSONObject;

public class AASResponseCache {

    private JSONObject jsonObject;
    private long expireAt;
    private int status = 1;
    private AASAPIRequest.RequestName requestName;
    private int duration;

    public AASResponseCache(JSONObject jsonObject, long expireAt, AASAPIRequest.RequestName requestName, int duration) {
        this.jsonObject = jsonObject;
        try {
            this.expireAt = expireAt;
            this.requestName = requestName;
            this.duration = duration;
            // The metadata is written into the caller's own object, which getJsonObject returns.
            jsonObject.put("expireAt", expireAt);
            jsonObject.put("requestName", requestName.name());
            jsonObject.put("status", status);
            jsonObject.put("cacheDuration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AASResponseCache(String data) {
        try {
            jsonObject = new JSONObject(data);
            expireAt = jsonObject.optLong("expireAt", 0L);
            // A missing status keeps the default 1; a missing expireAt or cacheDuration reads as
            // 0.
            status = jsonObject.optInt("status", status);
            // An absent or unknown name makes valueOf throw IllegalArgumentException, which the
            // JSONException catch does not handle.
            requestName = AASAPIRequest.RequestName.valueOf(jsonObject.optString("requestName"));
            duration = jsonObject.optInt("cacheDuration", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCacheDuration() {
        return duration;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public AASAPIRequest.RequestName getRequestName() {
        return requestName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
