// Stand-in for the Obsalio push SDK's FCM service (the SDK's FCM module is not in the tree): a message
// that carries an SDK push ("_nm") goes to the copy's PushManager with its data; a new token is
// handed to it too.
package com.obsalio.nmfcm;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obsalio.NMPushChecker;
import com.obsalio.NMSDKModule;

import java.util.Map;

public class NMFCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        if (NMPushChecker.containsObsalioPush(message)) {
            Bundle data = new Bundle();
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }
            NMSDKModule.getPushManager().handlePushMessage(this, message.getFrom(), data);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        NMSDKModule.getPushManager().handlePushToken(this, token, false);
    }
}
