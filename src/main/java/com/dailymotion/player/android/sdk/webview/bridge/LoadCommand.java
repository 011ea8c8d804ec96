/*
 * Sends "load" with a JSON object built by hand from whichever of video, playlist and start are
 * non-null. JsCommandSender appends this object as the call's argument.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CollectionUtils;

public final class LoadCommand extends BridgeCommand {

    public final String video;
    public final String playlist;
    public final Long start;

    public LoadCommand(String video, String playlist, Long start) {
        super("load", JsonArgumentKind.INSTANCE, null, null, null, null, 60);
        this.video = video;
        this.playlist = playlist;
        this.start = start;
    }

    @Override
    public final String args() {
        final List<String> args = new ArrayList<>();
        if (video != null) {
            // quote escapes the id and wraps it in double quotes, so it is a valid JSON string.
            args.add("\"video\":" + JSONObject.quote(video));
        }
        if (playlist != null) {
            args.add("\"playlist\":" + JSONObject.quote(playlist));
        }
        if (start != null) {
            // start is written as a bare number, so it arrives as a JSON number, not a string.
            args.add("\"start\":" + start);
        }
        // For example, video "x2" and start 10 give {"video":"x2","start":10}. All three null give
        // {}.
        return "{" + CollectionUtils.joinToString(args, ",", null, null, 0, null,
                null, 62, null) + "}";
    }
}
