/*
 * Tracker event with no extra fields, named native_web_player_init_start.
 */
package com.dailymotion.player.android.sdk.tracker;

public final class InitStartEvent extends TrackerEvent {
    public InitStartEvent(TrackerPayload playerPayload) {
        super("native_web_player_init_start", playerPayload);
    }
}
