/*
 * Holds the ad playback time as a double, so fractional values survive, next to the player id
 * under "ad_timeupdate".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdTimeUpdateEvent extends PlayerEvent {

    public final double time;

    public AdTimeUpdateEvent(String playerId, double time) {
        super(
            Objects.requireNonNull(playerId),
            "ad_timeupdate",
            null
        );
        this.time = time;
    }

}
