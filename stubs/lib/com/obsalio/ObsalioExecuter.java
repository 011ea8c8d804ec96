// Stand-in for the Obsalio push SDK's executer (the SDK's core classes are not in the tree): it turns
// the app's calls into the SDK's requests (events, profile updates, user identification, inbox) and
// tracked views and actions (the copy's AutoTracking), and keeps the notification permission listener.
package com.obsalio;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.obsalio.callbacks.NMUpdateUserListener;
import com.obsalio.callbacks.NMUpdateUserProfileListener;
import com.obsalio.events.tracking.ViewActionType;

import java.util.Map;

public class ObsalioExecuter {

    /** Told whether the user allowed the notifications. */
    public interface NotificationPermissionListener {
        void onSuccess(boolean isGranted);
    }

    private static final String CHANGES_KEY = "nmProfileAttributeChangeRequests";

    private final AutoTracking autoTracking = new AutoTracking();
    private NotificationPermissionListener notificationPermissionListener;

    public void sendEvent(ObsalioEvent event) {
        NMSDKModule.getRequestSender().sendRequestEvent(event);
    }

    /** Each profile attribute with changes, by the name it is sent under. */
    public void updateUserProfile(NMUserProfile userProfile, NMUpdateUserProfileListener listener) {
        JsonObject attributes = new JsonObject();
        for (Map.Entry<String, JsonElement> field : GsonUtil.getGson().toJsonTree(userProfile).getAsJsonObject().entrySet()) {
            JsonElement changes = field.getValue().isJsonObject() ? field.getValue().getAsJsonObject().get(CHANGES_KEY) : null;
            if (changes != null && changes.isJsonArray() && changes.getAsJsonArray().size() > 0) {
                attributes.add(field.getKey(), changes);
            }
        }
        NMSDKModule.getRequestSender().sendRequestUserProfileUpdate(attributes);
    }

    /** Each value set under its name. */
    public void updateUserProfileInternal(Map<String, Object> userProfileMap, NMUpdateUserProfileListener listener) {
        JsonObject attributes = new JsonObject();
        for (Map.Entry<String, Object> entry : userProfileMap.entrySet()) {
            JsonArray changes = new JsonArray();
            changes.add(GsonUtil.getGson().toJsonTree(new NMProfileAttributeChangeRequest<>(entry.getValue(), NMProfileOperation.SET)));
            attributes.add(entry.getKey(), changes);
        }
        NMSDKModule.getRequestSender().sendRequestUserProfileUpdate(attributes);
    }

    public void identifyUser(NMUser user, NMUpdateUserListener listener) {
        NMSDKModule.getRequestSender().sendRequestUserIdentify(user.getUserId(), (response, error) -> {
            if (listener != null) {
                if (error == null) {
                    listener.onSuccess();
                } else {
                    listener.onFailure(error.getMessage());
                }
            }
        });
    }

    /** The server's page of the inbox, answered on the main thread. */
    public void fetchInbox(ObsalioInboxFilter filter, ObsalioInbox.ObsalioInboxFetchCallback callback) {
        NMSDKModule.getRequestSender().sendRequestInbox(filter, (response, error) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (response instanceof ResponseInbox) {
                callback.onFetchInbox(new ObsalioInbox(((ResponseInbox) response).getPushes()), null);
            } else {
                callback.onFetchInbox(null, error);
            }
        }));
    }

    public void trackInternalAction(String viewIdentifier, Integer actionType) {
        autoTracking.trackInternalAction(viewIdentifier, ViewActionType.Companion.fromValue(actionType));
    }

    public void trackInternalView(String viewIdentifier) {
        autoTracking.trackInternalView(viewIdentifier);
    }

    public NotificationPermissionListener getNotificationPermissionListener() {
        return notificationPermissionListener;
    }

    public void setNotificationPermissionListener(NotificationPermissionListener listener) {
        this.notificationPermissionListener = listener;
    }
}
