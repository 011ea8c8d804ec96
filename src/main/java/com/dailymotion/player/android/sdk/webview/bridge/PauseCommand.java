/*
 * Sends the no-argument command "pause", with only its name in the call.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class PauseCommand extends BridgeCommand {
    public PauseCommand() {
        super("pause", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
