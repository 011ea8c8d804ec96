package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Ad ended
 * @param reason Ad end reason
 */
public final class AdEndEvent extends OmidEvent {
    /**
     * Empty when the message had no reason, since the parser uses optString.
     */
    public final String reason;
    public final String error;

    public AdEndEvent(String sessionId, String reason, String error) {
        super();
        this.reason = reason;
        this.error = error;
    }
}
