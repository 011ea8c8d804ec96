/*
 * Sends "seek" with time as a long. Mask 52 keeps only longArg.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class SeekCommand extends BridgeCommand {
    public SeekCommand(long time) {
        super("seek", LongArgumentKind.INSTANCE, null, time, null, null, 52);
    }
}
