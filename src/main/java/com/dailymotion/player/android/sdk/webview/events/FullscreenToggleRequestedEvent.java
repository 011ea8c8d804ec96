/*
 * Payload-free event for a fullscreen toggle request that carries only a non-null player id.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class FullscreenToggleRequestedEvent extends PlayerEvent {

    public FullscreenToggleRequestedEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "fullscreen_toggle_requested",
            null
        );
    }

}
