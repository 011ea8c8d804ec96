/*
 * Carries a time value stored as a long together with the player id, under the tag "seeked".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class SeekedEvent extends PlayerEvent {

    public final long time;

    public SeekedEvent(String playerId, long time) {
        super(
            Objects.requireNonNull(playerId),
            "seeked",
            null
        );
        this.time = time;
    }

}
