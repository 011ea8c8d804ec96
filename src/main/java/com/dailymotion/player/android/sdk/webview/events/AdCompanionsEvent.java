/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ad_companions".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdCompanionsEvent extends PlayerEvent {

    public AdCompanionsEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ad_companions",
            null
        );
    }
}
