/*
 * Carries the selected subtitle as a required non-null string next to the player id, under the tag
 * "subtitlechange".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class SubtitleChangeEvent extends PlayerEvent {

    public final String subtitle;

    public SubtitleChangeEvent(String playerId, String subtitle) {
        super(
            Objects.requireNonNull(playerId),
            "subtitlechange",
            null
        );
        this.subtitle = Objects.requireNonNull(subtitle);
    }

}
