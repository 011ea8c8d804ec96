/*
 * Marker event for an ad resuming play, with no fields.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public final class AdPlayEvent extends OmidEvent {
    public AdPlayEvent(String sessionId) {
        super();
    }
}
