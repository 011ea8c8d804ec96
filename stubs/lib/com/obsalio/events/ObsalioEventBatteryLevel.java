// Stand-in for the Obsalio push SDK's battery level event (a percentage) (the SDK's core classes are not in the tree).
package com.obsalio.events;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

public class ObsalioEventBatteryLevel extends ObsalioEvent {

    private static final String EVENT_CODE = "n:bl";

    @SerializedName("lvl")
    private final int level;

    public ObsalioEventBatteryLevel(int level) {
        this.level = level;
    }

    @Override
    public String eventCode() {
        return EVENT_CODE;
    }
}
