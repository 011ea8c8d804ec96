package com.dailymotion.player.android.sdk.webview.bridge;

// Argument kind of commands that pass the JSON string built by BridgeCommand.args() as argument
public final class JsonArgumentKind extends ArgumentKind {
    /**
     * Shared singleton: JsCommandSender matches kinds by equality against INSTANCE.
     */
    public static final JsonArgumentKind INSTANCE = new JsonArgumentKind();
}
