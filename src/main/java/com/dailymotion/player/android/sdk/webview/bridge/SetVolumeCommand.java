/*
 * Sends "volume" with a double, appended as text. Mask 44 keeps only doubleArg.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class SetVolumeCommand extends BridgeCommand {
    public SetVolumeCommand(double volume) {
        super("volume", DoubleArgumentKind.INSTANCE, null, null, volume, null, 44);
    }
}
