/*
 * Holds the available qualities list next to the player id under "qualitiesavailable". The list
 * reference must be non-null, and the parser fills it with string entries only.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.List;
import java.util.Objects;

public final class QualitiesAvailableEvent extends PlayerEvent {

    public final List qualities;

    public QualitiesAvailableEvent(String playerId, List qualities) {
        super(
            Objects.requireNonNull(playerId),
            "qualitiesavailable",
            null
        );
        this.qualities = Objects.requireNonNull(qualities);
    }
}
