/*
 * Sends the no-argument command "nativeChromecastStopped". Mask 60 leaves all typed arguments
 * null.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class ChromecastStoppedCommand extends BridgeCommand {
    public ChromecastStoppedCommand() {
        super("nativeChromecastStopped", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
