/*
 * Sends the no-argument command "nativeChromecastStarted". Mask 60 leaves all typed arguments
 * null.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class ChromecastStartedCommand extends BridgeCommand {
    public ChromecastStartedCommand() {
        super("nativeChromecastStarted", NoArgumentKind.INSTANCE, null, null, null, null, 60);
    }
}
