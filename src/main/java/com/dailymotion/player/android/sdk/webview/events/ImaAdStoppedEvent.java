/*
 * Payload-free event carrying only a non-null player id and the fixed tag "ima_ad_stopped".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class ImaAdStoppedEvent extends PlayerEvent {

    public ImaAdStoppedEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "ima_ad_stopped",
            null
        );
    }
}
