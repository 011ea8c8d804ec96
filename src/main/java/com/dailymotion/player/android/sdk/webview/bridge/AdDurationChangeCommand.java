/*
 * Builds the argument of the "ima" ad command from an ad payload JSON string. The payload's
 * "event" key is set to "ad_durationchange", and JsCommandSender appends the result to the call.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdDurationChangeCommand extends AdEventCommand {

    public AdDurationChangeCommand(final String payload) {
        super(Objects.requireNonNull(payload));
    }

    @Override
    public final String args() {
        try {
            final JSONObject json = new JSONObject(Objects.requireNonNull(payload));
            // put replaces any "event" key already in the payload, so the sent event type is
            // always this one.
            json.put("event", "ad_durationchange");
            return json.toString();
        } catch (final JSONException e) {
            // A payload that is not a JSON object reaches here, and the original JSONException is
            // rethrown without being declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
