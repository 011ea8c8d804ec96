/*
 * Describes a player error with code, title and message strings under the tag "error". Each of
 * these, like the player id, must be non-null, otherwise the constructor throws
 * NullPointerException.
 */
package com.dailymotion.player.android.sdk.webview.events;

import java.util.Objects;

public final class ErrorEvent extends PlayerEvent {
    public final String code;
    public final String title;
    public final String message;

    public ErrorEvent(
        String playerId,
        String code,
        String title,
        String message
    ) {
        super(
                Objects.requireNonNull(playerId),
                "error",
                null
        );
        this.code = Objects.requireNonNull(code);
        this.title = Objects.requireNonNull(title);
        this.message = Objects.requireNonNull(message);
    }

}
