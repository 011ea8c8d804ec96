// Stand-in for the Obsalio push SDK's push payload (the SDK's entry classes are not in the tree): the
// JSON a push carries under "_nm", read by Gson. Its type says what the push does (1 and 2 show a
// notification, 3, 12, 13 and 14 a popup, 6 nothing, 8 a configuration change, 10 an in-app message,
// 11 takes back a shown notification); its action is what opening it does.
package com.obsalio;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObsalioPushObject extends ObsalioBasePush {

    @SerializedName("type")
    private int pushType;

    @SerializedName("style")
    private ObsalioPushStyle pushStyle;

    @SerializedName("action")
    private JsonObject pushAction;

    @SerializedName("buttons")
    private List<ObsalioInteractiveAction> interactiveActions;

    @SerializedName("inAppMessage")
    private JsonObject inAppMessageAction;

    @SerializedName("deliveryReport")
    private boolean deliveryRequested;

    @SerializedName("showOnce")
    private boolean showOnce;

    @SerializedName("group")
    private String groupPushId;

    @SerializedName("configVersion")
    private int appConfigVersion;

    @SerializedName("actionId")
    private String actionId;

    public int getPushType() {
        return pushType;
    }

    public ObsalioPushStyle getPushStyle() {
        return pushStyle;
    }

    public JsonObject getPushAction() {
        return pushAction;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions;
    }

    public JsonObject getInAppMessageAction() {
        return inAppMessageAction;
    }

    public boolean isDeliveryRequested() {
        return deliveryRequested;
    }

    public boolean isShowOnce() {
        return showOnce;
    }

    public String getGroupPushId() {
        return groupPushId;
    }

    public int getAppConfigVersion() {
        return appConfigVersion;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    /** The link the push's action opens, if it opens one. */
    @Nullable
    public Uri getDeepLink() {
        JsonElement url = pushAction != null ? pushAction.get(ActionManager.KEY_URL) : null;
        return url != null && url.isJsonPrimitive() ? Uri.parse(url.getAsString()) : null;
    }
}
