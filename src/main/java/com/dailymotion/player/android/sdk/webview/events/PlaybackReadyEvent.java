/*
 * Payload-free event carrying only a non-null player id and the tag "playback_ready".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class PlaybackReadyEvent extends PlayerEvent {

    public PlaybackReadyEvent(String playerId) {
        super(Objects.requireNonNull(playerId), "playback_ready", null);
    }

}
