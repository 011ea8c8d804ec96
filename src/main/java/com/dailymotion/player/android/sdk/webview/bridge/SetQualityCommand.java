/*
 * Sends "quality" with a required, non-null string. Mask 56 keeps stringArg, which JsCommandSender
 * escapes with JSONObject.quote.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

public final class SetQualityCommand extends BridgeCommand {
    public SetQualityCommand(String quality) {
        super("quality", StringArgumentKind.INSTANCE, (String) Objects.requireNonNull(quality), null, null, null, 56);
    }
}
