/*
 * Carries an ad duration as a long next to the player id, under the tag "ad_durationchange".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdDurationChangeEvent extends PlayerEvent {

    /**
     * Whole numbers only, because the parser fills it through getLong.
     */
    public final long duration;

    public AdDurationChangeEvent(String playerId, long duration) {
        super(
            Objects.requireNonNull(playerId),
            "ad_durationchange",
            null
        );
        this.duration = duration;
    }
}
