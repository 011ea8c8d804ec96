// Stand-in for the Obsalio push SDK's event of a push the user dismissed (the SDK's core classes are not in the tree).
package com.obsalio;

import com.google.gson.annotations.SerializedName;

public class EventPushDismiss extends ObsalioEvent {

    private static final String EVENT_CODE = "n:pd";

    @SerializedName("pid")
    private final String pushId;

    @SerializedName("piid")
    private final String pushInstanceId;

    public EventPushDismiss(String pushId, String pushInstanceId) {
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
