/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ad_play".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdPlayEvent extends PlayerEvent {

    public AdPlayEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ad_play",
            null
        );
    }
}
