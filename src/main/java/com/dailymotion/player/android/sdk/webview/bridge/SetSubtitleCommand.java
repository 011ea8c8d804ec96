/*
 * Sends "subtitle" with a required, non-null string. Mask 56 keeps stringArg, which
 * JsCommandSender escapes with JSONObject.quote.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.Objects;

public final class SetSubtitleCommand extends BridgeCommand {
    public SetSubtitleCommand(String subtitle) {
        super("subtitle", StringArgumentKind.INSTANCE, (String) Objects.requireNonNull(subtitle), null, null, null, 56);
    }
}
