/*
 * Records an ad start with required type and position strings under "ad_start". A null in any of
 * the three arguments throws NullPointerException from the constructor.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class AdStartEvent extends PlayerEvent {

    public final String type;

    public final String position;

    public AdStartEvent(String playerId, String type, String position) {
        super(
                Objects.requireNonNull(playerId),
                "ad_start",
                null
        );
        this.type = Objects.requireNonNull(type);
        this.position = Objects.requireNonNull(position);
    }
}
