/*
 * Carries the newly selected quality as a required non-null string, under the tag "qualitychange".
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class QualityChangeEvent extends PlayerEvent {

    public final String quality;

    public QualityChangeEvent(String playerId, String quality) {
        super(
            Objects.requireNonNull(playerId),
            "qualitychange",
            null
        );
        this.quality = Objects.requireNonNull(quality);
    }
}
