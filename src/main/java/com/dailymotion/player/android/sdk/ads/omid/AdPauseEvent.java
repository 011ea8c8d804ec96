/*
 * Marker event for an ad being paused, with no fields.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public final class AdPauseEvent extends OmidEvent {
    public AdPauseEvent(String sessionId) {
        super();
    }
}
