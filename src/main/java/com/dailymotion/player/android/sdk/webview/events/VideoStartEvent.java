/*
 * Payload-free event carrying only a non-null player id and the fixed tag "video_start".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class VideoStartEvent extends PlayerEvent {

    public VideoStartEvent(String playerId) {
        super(
            Objects.requireNonNull(playerId),
            "video_start",
            null
        );
    }
}
