/*
 * Sends the no-argument command "notifyFullscreenChanged". Mask 60 leaves all typed arguments
 * null.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class FullscreenChangedCommand extends BridgeCommand {
    public FullscreenChangedCommand() {
        super("notifyFullscreenChanged", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
