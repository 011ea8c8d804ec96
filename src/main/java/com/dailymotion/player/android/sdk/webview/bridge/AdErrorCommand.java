/*
 * Turns an ad payload JSON string into the "ima" command argument by setting its "event" key to
 * "ad_error". The payload is parsed again on every args() call.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdErrorCommand extends AdEventCommand {

    public AdErrorCommand(final String payload) {
        super(Objects.requireNonNull(payload));
    }

    @Override
    public final String args() {
        try {
            final JSONObject json = new JSONObject(Objects.requireNonNull(payload));
            // Overwrites any "event" value that came in the payload.
            json.put("event", "ad_error");
            return json.toString();
        } catch (final JSONException e) {
            // A payload that does not parse as a JSON object ends up here, and its JSONException
            // escapes unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
