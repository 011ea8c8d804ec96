/*
 * Reports the new fullscreen state as a boolean together with the player id, under the tag
 * "fullscreenchange".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class FullscreenChangeEvent extends PlayerEvent {

    public final boolean fullscreen;

    public FullscreenChangeEvent(String playerId, boolean fullscreen) {
        super(
            Objects.requireNonNull(playerId),
            "fullscreenchange",
            null
        );
        this.fullscreen = fullscreen;
    }

}
