/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ad_pause".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdPauseEvent extends PlayerEvent {

    public AdPauseEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ad_pause",
            null
        );
    }
}
