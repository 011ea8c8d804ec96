// Stand-in for the Obsalio push SDK's push button (the SDK's core classes are not in the tree): its
// title, icon, what it does and its own parameters.
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ObsalioInteractiveAction {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String actionTitle;
    @SerializedName("icon")
    private String actionIconName;
    @SerializedName("action")
    private JsonObject action;
    @SerializedName("prms")
    private JsonObject customJson;

    public String getId() {
        return id;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public String getActionIconName() {
        return actionIconName;
    }

    public JsonObject getAction() {
        return action;
    }

    public JsonObject getCustomJson() {
        return customJson;
    }
}
