/*
 * Ad request event that keeps only the player id. A null adTagUrl still makes construction throw
 * NullPointerException.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class ImaAdRequestedEvent extends PlayerEvent {

    public ImaAdRequestedEvent(String playerId, String adTagUrl) {
        super(
            Objects.requireNonNull(playerId),
            "ima_ad_requested",
        null
        );
        Objects.requireNonNull(adTagUrl);
    }
}
