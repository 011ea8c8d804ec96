/*
 * Groups the Android context and the player, video and page identifiers used for tracking. It also
 * holds a list for events, which starts empty and is separate for each instance.
 */
package com.dailymotion.player.android.sdk.tracker;

import android.content.Context;

import java.util.ArrayList;

public final class TrackerContext {
    public final Context context;
    public final String playerId;
    public final String videoId;
    public final String pageUrl;
    public final ArrayList pendingEvents;

    public TrackerContext(Context context, String playerId, String videoId, String pageUrl) {
        this.context = context;
        this.playerId = playerId;
        this.videoId = videoId;
        this.pageUrl = pageUrl;
        pendingEvents = new ArrayList<>();
    }
}
