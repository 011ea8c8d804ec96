/*
 * Sends "loop" with a boolean. Mask 28 clears the string, long and double arguments.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class SetLoopCommand extends BridgeCommand {
    public SetLoopCommand(boolean loop) {
        super("loop", BooleanArgumentKind.INSTANCE, null, null, null, loop, 28);
    }
}
