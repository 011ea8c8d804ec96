/*
 * Builds the JSON body for developer-monitoring tracker requests. setEventInfo replaces the stored
 * event with a fresh object describing the SDK, app, device, player, optional video and network.
 * Callers such as InitErrorEvent may then add to that object, and toJson wraps it in the envelope
 * that TrackingRequestSender posts. Because toJson puts the same event object into the envelope,
 * later edits to event still appear, while each setEventInfo call starts over. Checked JSON
 * exceptions escape unchecked through rethrow.
 */
package com.dailymotion.player.android.sdk.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dailymotion.player.android.sdk.Dailymotion;
import com.dailymotion.player.android.sdk.R;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class TrackerPayload {
    public final String playerViewInstanceId;
    public final String playerId;
    public final String videoId;
    public final Context context;
    /**
     * Replaced on every setEventInfo call and read by toJson and by events that reach it through
     * payload.event.
     */
    public JSONObject event;

    public final JSONObject toJson() {
        try {
            JSONObject root = new JSONObject();
            root.put("channel", "player");
            root.put("edward", "1.1");
            // sent_ts is stamped when the envelope is built, so it can differ from the created_ts
            // that setEventInfo takes from the caller.
            root.put("sent_ts", System.currentTimeMillis());
            JSONArray array = new JSONArray();
            JSONObject wrapper = new JSONObject();
            wrapper.put("name", "dev_monitor");
            wrapper.put("version", "1.0");
            // The data field is the event object itself, which is why TrackingRequestSender finds
            // player_view_instance_id at events[0].data.native_sdk.
            wrapper.put("data", event);
            array.put(wrapper);
            root.put("events", array);
            return root;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TrackerPayload(Context context, String playerViewInstanceId, String playerId, String videoId) {
        this.playerViewInstanceId = playerViewInstanceId;
        this.playerId = playerId;
        this.videoId = videoId;
        // Keeping the application context means a long-lived payload does not hold a passed-in
        // Activity alive; context must be non-null.
        this.context = context.getApplicationContext();
        event = new JSONObject();
    }

    public final TrackerPayload setEventInfo(String subname, long createdTs) {
        try {
            JSONObject newEvent = new JSONObject();
            // The new object is assigned before it is filled, so if a put throws, event is left
            // partly built rather than keeping the old data.
            event = newEvent;
            newEvent.put("created_ts", createdTs);
            JSONObject extra = new JSONObject();
            extra.put("subname", subname);
            newEvent.put("extra", extra);

            JSONObject nativeSdk = new JSONObject();
            nativeSdk.put("player_view_instance_id", playerViewInstanceId);
            Dailymotion dailymotion = Dailymotion.INSTANCE;
            nativeSdk.put("is_using_ads_sdk", dailymotion.isAdsSdkAvailable());
            nativeSdk.put("is_using_cast_sdk", dailymotion.isCastSdkAvailable());
            String sdkVersion = dailymotion.version();

            nativeSdk.put("sdk_version", sdkVersion);

            // The match is case-sensitive: 2.0-snapshot gives release-snapshot, while a version
            // without that lowercase word, including one with SNAPSHOT, gives release-prod.
            String labelSuffix = StringsKt.contains(sdkVersion, "snapshot", false) ? "snapshot" : "prod";

            nativeSdk.put("sdk_label", "release-" + labelSuffix);
            nativeSdk.put("os_sdk_version", String.valueOf(Build.VERSION.SDK_INT));
            newEvent.put("native_sdk", nativeSdk);

            JSONObject app = new JSONObject();
            app.put("id", context.getPackageName());
            app.put("is_native", true);
            app.put("type", "AndroidApp");
            newEvent.put("app", app);

            // The tablet flag comes from a boolean resource, so the resource qualifiers Android
            // picks for the device decide tablet versus mobile.
            String viewType = context.getResources().getBoolean(R.bool.dm_sdk_player_android_sdk_is_tablet_device)
                    ? "tablet"
                    : "mobile";

            // Pixel sizes come from the display metrics current at the time each event is built.
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int width = context.getResources().getDisplayMetrics().widthPixels;

            JSONObject device = new JSONObject();
            device.put("type", viewType);
            device.put("height", height);
            device.put("width", width);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            newEvent.put("device", device);

            JSONObject player = new JSONObject();
            player.put("api", "nativeBridge");
            player.put("pubtool", "androidSdk");
            player.put("type", "photon");
            JSONObject settings = new JSONObject();
            settings.put("id", playerId);
            player.put("settings", settings);
            newEvent.put("player", player);

            // The video block is left out entirely when no video id was given.
            if (videoId != null) {
                JSONObject video = new JSONObject();
                video.put("id", videoId);
                newEvent.put("video", video);
            }

            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager cm = systemService instanceof ConnectivityManager
                    ? (ConnectivityManager) systemService
                    : null;

            // Stays null for any other network type, for no active network, or when no
            // connectivity service is returned.
            String connectionType = null;
            if (cm != null) {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    int type = activeNetworkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        connectionType = "wifi";
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        connectionType = "cellular";
                    }
                }
            }

            JSONObject browser = new JSONObject();
            browser.put("os_family", "Android");
            // org.json removes a key that is put with a null value, so effective_connection_type
            // is absent unless the network is wifi or cellular.
            browser.put("effective_connection_type", connectionType);
            newEvent.put("browser", browser);
            // Returns this so the call can be chained, as InitErrorEvent does before calling
            // toJson.
            return this;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
