/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ad_impression".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdImpressionEvent extends PlayerEvent {

    public AdImpressionEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ad_impression",
            null
        );
    }
}
