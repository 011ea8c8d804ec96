// Stand-in for the Obsalio push SDK's in-app message (the SDK's core classes are not in the tree): the
// message's content action, the push it came with and when it expires.
package com.obsalio;

import com.google.gson.JsonObject;

public class InAppMessage {

    private final JsonObject inAppMessageAction;
    private final String pushId;
    private final String pushInstanceId;
    private final JsonObject pushAction;
    private final Long expirationTime;

    public InAppMessage(JsonObject inAppMessageAction, String pushId, String pushInstanceId, JsonObject pushAction, Long expirationTime) {
        this.inAppMessageAction = inAppMessageAction;
        this.pushId = pushId;
        this.pushInstanceId = pushInstanceId;
        this.pushAction = pushAction;
        this.expirationTime = expirationTime;
    }

    public JsonObject getInAppMessageAction() {
        return inAppMessageAction;
    }
}
