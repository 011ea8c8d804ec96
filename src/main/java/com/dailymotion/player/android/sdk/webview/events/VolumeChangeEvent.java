/*
 * Reports the volume as a double and the mute state as a separate boolean, under the tag
 * "volumechange". Only the player id is null-checked.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class VolumeChangeEvent extends PlayerEvent {

    public final double volume;
    public final boolean muted;

    public VolumeChangeEvent(String playerId, double volume, boolean muted) {
        super(
            Objects.requireNonNull(playerId),
            "volumechange",
            null
        );
        this.volume = volume;
        this.muted = muted;
    }

}
