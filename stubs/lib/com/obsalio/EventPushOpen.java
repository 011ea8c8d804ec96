// Stand-in for the Obsalio push SDK's event of an opened push (with the button or slide that opened it) (the SDK's core classes are not in the tree).
package com.obsalio;

import com.google.gson.annotations.SerializedName;

public class EventPushOpen extends ObsalioEvent {

    private static final String EVENT_CODE = "n:po";

    @SerializedName("pid")
    private final String pushId;

    @SerializedName("piid")
    private final String pushInstanceId;

    @SerializedName("aid")
    private final String actionId;

    public EventPushOpen(String pushId, String pushInstanceId) {
        this(pushId, pushInstanceId, null);
    }

    public EventPushOpen(String pushId, String pushInstanceId, String actionId) {
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.actionId = actionId;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
