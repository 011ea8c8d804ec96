/*
 * Sends "set-ads-config" with a JSON object built from a map. Each map entry becomes one key of
 * that object, and JsCommandSender appends the object as the call's argument.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetAdsConfigCommand extends BridgeCommand {

    public final Map<?, ?> config;

    public SetAdsConfigCommand(Map<?, ?> config) {
        super("set-ads-config", JsonArgumentKind.INSTANCE, null, null, null, null, 60);
        this.config = Objects.requireNonNull(config);
    }

    @Override
    public final String args() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : config.entrySet()) {
                // A key that is not a String throws ClassCastException. A null key, or a NaN or
                // infinite number value, makes JSONObject throw JSONException. A null value leaves
                // that key out.
                json.put((String) entry.getKey(), entry.getValue());
            }
            return json.toString();
        } catch (final JSONException e) {
            // The JSONException from a rejected entry is rethrown unchanged and undeclared, so no
            // partial object is sent.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
