/*
 * Marker event for the start of ad buffering, with no fields.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public final class AdBufferStartEvent extends OmidEvent {
    public AdBufferStartEvent(String sessionId) {
        super();
    }
}
