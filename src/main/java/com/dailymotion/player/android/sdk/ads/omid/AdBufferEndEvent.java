/*
 * Marker event for the end of ad buffering, with no fields.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public final class AdBufferEndEvent extends OmidEvent {
    public AdBufferEndEvent(String sessionId) {
        super();
    }
}
