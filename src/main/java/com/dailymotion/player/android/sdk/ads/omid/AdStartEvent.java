/*
 * Event carrying the ad and VAST durations; the parser always passes numbers, so 0 rather than
 * null means unknown.
 */
package com.dailymotion.player.android.sdk.ads.omid;

/**
 * Start ad playback
 */
public final class AdStartEvent extends OmidEvent {
    public final Float adDuration;
    public final Float vastDuration;

    public AdStartEvent(String sessionId, Float adDuration, Float vastDuration) {
        super();
        this.adDuration = adDuration;
        this.vastDuration = vastDuration;
    }
}
