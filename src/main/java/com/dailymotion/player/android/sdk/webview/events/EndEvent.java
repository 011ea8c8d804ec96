/*
 * Payload-free event carrying only a non-null player id and the tag "end".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class EndEvent extends PlayerEvent {

    public EndEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "end",
            null
        );
    }

}
