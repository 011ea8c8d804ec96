/*
 * Carries a time value stored as a long together with the player id, under the tag "seeking".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class SeekingEvent extends PlayerEvent {

    public final long time;

    public SeekingEvent(String playerId, long time) {
        super(
            Objects.requireNonNull(playerId),
            "seeking",
            null
        );
        this.time = time;
    }

}
