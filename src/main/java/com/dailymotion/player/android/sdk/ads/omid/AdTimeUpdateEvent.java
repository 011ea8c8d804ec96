package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Ad time updated
 * @param time Current ad time
 */
public final class AdTimeUpdateEvent extends OmidEvent {
    /**
     * Current ad time as raw text, not parsed.
     */
    public final String time;

    public AdTimeUpdateEvent(String sessionId, String time) {
        super();
        this.time = time;
    }
}
