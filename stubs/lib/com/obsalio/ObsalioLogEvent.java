// Stand-in for the Obsalio push SDK's log event (what went wrong, under a tag) (the SDK's core classes are not in the tree).
package com.obsalio;

import com.google.gson.annotations.SerializedName;

public class ObsalioLogEvent extends ObsalioEvent {

    private static final String EVENT_CODE = "n:log";

    @SerializedName("tag")
    private final String tag;

    @SerializedName("msg")
    private final String message;

    public ObsalioLogEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
