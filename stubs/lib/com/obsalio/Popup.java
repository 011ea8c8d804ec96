// Stand-in for the Obsalio push SDK's popup (the SDK's core classes are not in the tree): a popup push
// (or none) with the action that shows it and whether it is a web widget.
package com.obsalio;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public class Popup {

    @Nullable
    private final ObsalioBasePush push;
    private final JsonObject action;
    private final boolean webWidget;

    public Popup(@Nullable ObsalioBasePush push, JsonObject action, boolean webWidget) {
        this.push = push;
        this.action = action;
        this.webWidget = webWidget;
    }

    public Popup(JsonObject action, boolean webWidget) {
        this(null, action, webWidget);
    }

    @Nullable
    public ObsalioBasePush getPush() {
        return push;
    }

    public JsonObject getAction() {
        return action;
    }

    public boolean isWebWidget() {
        return webWidget;
    }

    public boolean isInstantShow() {
        return push != null && push.isInstantShow();
    }

    @Nullable
    public String getId() {
        return push != null ? push.getPushId() : null;
    }

    @Nullable
    public String getInstanceId() {
        return push != null ? push.getPushInstanceId() : null;
    }
}
