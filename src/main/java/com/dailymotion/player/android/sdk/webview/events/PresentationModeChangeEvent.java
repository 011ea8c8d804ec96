/*
 * Presentation mode change event that stores only the player id. A null mode still throws
 * NullPointerException.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class PresentationModeChangeEvent extends PlayerEvent {

    public PresentationModeChangeEvent(String playerId, String mode) {
        super(
            Objects.requireNonNull(playerId),
            "presentationmodechange",
            null
        );
        Objects.requireNonNull(mode);
    }
}
