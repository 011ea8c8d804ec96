/*
 * Holds one command for the page's player: a name, an argument kind, and at most one typed
 * argument. JsCommandSender reads the kind to pick which field, or args(), it appends after the
 * name.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public abstract class BridgeCommand {

    public final String name;
    public final ArgumentKind group;

    public final String stringArg;
    public final Long longArg;
    public final Double doubleArg;
    public final Boolean booleanArg;

    // Bits 4, 8, 0x10 and 0x20 of defaultMask leave the string, long, double and boolean argument null.
    public BridgeCommand(String name, ArgumentKind group, String stringArg, Long longArg, Double doubleArg, Boolean booleanArg, int defaultMask) {
        // For example, mask 52 sets 0x20, 0x10 and 4, so only longArg survives. Mask 60 clears all
        // four arguments.
        String stringValue = (defaultMask & 4) != 0 ? null : stringArg;
        Long longValue = (defaultMask & 8) != 0 ? null : longArg;
        Double doubleValue = (defaultMask & 0x10) != 0 ? null : doubleArg;
        Boolean booleanValue = (defaultMask & 0x20) != 0 ? null : booleanArg;
        this.name = name;
        this.group = group;
        this.stringArg = stringValue;
        this.longArg = longValue;
        this.doubleArg = doubleValue;
        this.booleanArg = booleanValue;
    }

    /**
     * Only subclasses that use JsonArgumentKind need to override this. Other kinds never read it,
     * and the empty default would leave a dangling comma in the call.
     */
    public String args() {
        return "";
    }
}
