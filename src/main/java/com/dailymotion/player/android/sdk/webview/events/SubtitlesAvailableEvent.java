/*
 * Holds the available subtitles list next to the player id under "subtitlesavailable". The list
 * must be non-null, and the parser puts only string entries in it.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.List;
import java.util.Objects;

public final class SubtitlesAvailableEvent extends PlayerEvent {

    public final List subtitles;

    public SubtitlesAvailableEvent(String playerId, List subtitles) {
        super(
            Objects.requireNonNull(playerId),
            "subtitlesavailable",
            null
        );
        this.subtitles = Objects.requireNonNull(subtitles);
    }

}
