/*
 * Payload-free event carrying only a non-null player id and the fixed tag "apiready".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class ApiReadyEvent extends PlayerEvent {

    public ApiReadyEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "apiready",
            null
        );
    }

}
