/*
 * Sends the no-argument command "playerstate", with only its name in the call.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class PlayerStateCommand extends BridgeCommand {
    public PlayerStateCommand() {
        super("playerstate", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
