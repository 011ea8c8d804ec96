/*
 * Carries the playback time as a long, which the parser takes from getLong, under the tag
 * "timeupdate".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class TimeUpdateEvent extends PlayerEvent {

    public final long time;

    public TimeUpdateEvent(String playerId, long time) {
        super(
            Objects.requireNonNull(playerId),
            "timeupdate",
            null
        );
        this.time = time;
    }

}
