/*
 * Marker event recording a click on an ad, with no fields.
 */
package com.dailymotion.player.android.sdk.ads.omid;

public final class AdClickEvent extends OmidEvent {
    public AdClickEvent(String sessionId) {
        super();
    }
}
