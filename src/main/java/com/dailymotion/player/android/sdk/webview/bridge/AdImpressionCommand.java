/*
 * Builds the "ima" command argument as a fresh object that holds "event" "impression" and nests
 * the parsed payload under "ad". The payload is kept whole rather than merged in.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdImpressionCommand extends AdEventCommand {

    public AdImpressionCommand(final String payload) {
        super(Objects.requireNonNull(payload));
    }

    @Override
    public final String args() {
        try {
            final JSONObject json = new JSONObject();
            json.put("event", "impression");
            if (payload != null) {
                // For example, payload {"id":7} gives an object with "event":"impression" and
                // "ad":{"id":7}.
                json.put("ad", new JSONObject(payload));
            }
            return json.toString();
        } catch (final JSONException e) {
            // A payload that is not a JSON object throws its JSONException from here, unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
