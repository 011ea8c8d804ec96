/*
 * Sends "speed" with a double, for example 1.5. Mask 44 keeps only doubleArg.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class SetSpeedCommand extends BridgeCommand {
    public SetSpeedCommand(double speed) {
        super("speed", DoubleArgumentKind.INSTANCE, null, null, speed, null, 44);
    }
}
