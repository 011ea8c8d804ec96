/*
 * Sends "scaleMode" with a required, non-null string. Mask 56 keeps stringArg, which
 * JsCommandSender escapes with JSONObject.quote.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

public final class SetScaleModeCommand extends BridgeCommand {
    public SetScaleModeCommand(String scaleMode) {
        super("scaleMode", StringArgumentKind.INSTANCE, (String) Objects.requireNonNull(scaleMode), null, null, null, 56);
    }
}
