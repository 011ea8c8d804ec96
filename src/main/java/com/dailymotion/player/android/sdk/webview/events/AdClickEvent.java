/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ad_click".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdClickEvent extends PlayerEvent {

    public AdClickEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ad_click",
            null
        );
    }
}
