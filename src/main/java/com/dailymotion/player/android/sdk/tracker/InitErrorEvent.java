/*
 * Tracker event for a failed player initialization, with the subname native_web_player_init_error.
 * toJson rebuilds the shared payload's event from the inherited name and createdTs. It then adds
 * the error details under extra.error.
 */
package com.dailymotion.player.android.sdk.tracker;

import org.json.JSONObject;

public final class InitErrorEvent extends TrackerEvent {
    public final String code;
    public final String reason;
    public final String description;

    public InitErrorEvent(String code, String reason, String description, TrackerPayload playerPayload) {
        super("native_web_player_init_error", playerPayload);
        this.code = code;
        this.reason = reason;
        this.description = description;
    }

    @Override
    public final JSONObject toJson() {
        try {
            // setEventInfo replaces payload.event, so each call starts from fresh base fields and
            // the error block is never added twice.
            TrackerPayload payload = playerPayload.setEventInfo(name, createdTs);
            JSONObject extra = payload.event.getJSONObject("extra");
            JSONObject errorTracking = new JSONObject();
            // Null fields are skipped: code E12 with null reason and description gives
            // {"code":"E12"}, and three nulls give an empty error object.
            if (code != null) {
                errorTracking.put("code", code);
            }
            if (reason != null) {
                errorTracking.put("reason", reason);
            }
            if (description != null) {
                errorTracking.put("description", description);
            }
            extra.put("error", errorTracking);
            return payload.toJson();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
