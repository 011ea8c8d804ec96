/*
 * Sends the no-argument command "play", with only its name in the call.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class PlayCommand extends BridgeCommand {
    public PlayCommand() {
        super("play", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
