/*
 * Forwards OMID error callbacks to the SDK logger as one multi-line error message.
 */
package com.dailymotion.player.android.sdk.omid;

import com.dailymotion.player.android.sdk.ads.omid.OmidManager;
import com.dailymotion.player.android.sdk.Logger;

public final class OmidErrorLogger implements OmidManager.OmidErrorListener {
    @Override
    public final void onOmidError(String error, Exception exception, String debug) {
        // The message starts with ==> Omid error: { and the error, then has indented exception and
        // debug lines and a closing brace; exception must be non-null.
        Logger.logError(
            "==> Omid error: {" +
                    " error=" + error + "\n" +
                    "  exception=" + exception.getLocalizedMessage() + "\n" +
                    "  debug=" + debug + "\n" +
                    "}"
        );
    }
}
