// Stand-in for the Obsalio push SDK's request sender (the SDK's core classes are not in the tree): it
// makes each request the SDK sends and hands it to the copy's NetworkManager, which queues it (or, for
// a request with a callback, sends it at once) to the push server.
package com.obsalio;

import com.google.gson.JsonObject;

public class RequestSender {

    private final NetworkManager networkManager = new NetworkManager();

    public void sendRequestEvent(ObsalioEvent event) {
        networkManager.enqueueRequest(new RequestEvent(event));
    }

    public void sendErrorEvent(String tag, String message) {
        sendRequestEvent(new ObsalioLogEvent(tag, message));
    }

    public void sendRequestPushReceiveEvent(EventPushReceive event) {
        networkManager.enqueueRequest(new RequestPushReceiveEvent(event));
    }

    public void sendRequestPushDismissEvent(EventPushDismiss event) {
        networkManager.enqueueRequest(new RequestPushDismissEvent(event));
    }

    public void sendRequestPushRegister(String token) {
        networkManager.enqueueRequest(new RequestPushRegister(token, NMSDKModule.getStateManager().getPushSenderId()));
    }

    public void sendRequestPushEnable(int type) {
        networkManager.enqueueRequest(new RequestPushPermission(type, true));
    }

    public void sendRequestPushDisable(int type) {
        networkManager.enqueueRequest(new RequestPushPermission(type, false));
    }

    public void sendRequestAppConfig() {
        networkManager.enqueueRequest(new RequestAppConfig());
    }

    public void sendRequestUserProfileUpdate(JsonObject attributes) {
        networkManager.enqueueRequest(new RequestUserProfileUpdate(attributes));
    }

    public void sendRequestUserIdentify(String userId, ResponseCallback callback) {
        networkManager.sendRequest(new RequestUserIdentify(userId), callback);
    }

    public void sendRequestInbox(ObsalioInboxFilter filter, ResponseCallback callback) {
        networkManager.sendRequest(new RequestInbox(filter), callback);
    }

    /** The answer (the session's id) reaches ObsalioCallbacks. */
    public void sendRequestSessionInit() {
        networkManager.sendRequest(new RequestSessionInit(), null);
    }

    void resumeQueue() {
        networkManager.resumeQueue();
    }
}
