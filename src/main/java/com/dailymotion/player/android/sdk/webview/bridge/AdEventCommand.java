package com.dailymotion.player.android.sdk.webview.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for ad events sent under the "ima" command name. Mask 60 leaves every typed argument null,
 * so subclasses carry data only in payload and must override args().
 */
public abstract class AdEventCommand extends BridgeCommand {

    /** Ad event payload as a JSON string.
     *  This payload is NOT "ready-to-send" as is : the event type needs to be set first.
     */
    public final String payload;

    public AdEventCommand(final String payload) {
        super("ima", JsonArgumentKind.INSTANCE, null, null, null, null, 60);
        this.payload = payload;
    }

    /**
     * Builds a one-field object, e.g. "start" gives {"event":"start"}.
     */
    public static String eventJson(final String event) {
        try {
            final JSONObject json = new JSONObject();
            json.put("event", event);
            return json.toString();
        } catch (final JSONException e) {
            // JSONException is checked, so it is rethrown unchecked to keep the signature free of
            // throws.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
