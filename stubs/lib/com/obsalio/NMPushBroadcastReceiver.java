// Stand-in for the Obsalio push SDK's push broadcast receiver (the SDK's core classes are not in the
// tree): a dismissed notification is handed to the copy's PushManager, a received push to the app's
// push callbacks, and a token registration to the copy's NMPushActionUtil.
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NMPushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NMMainModule.hasContext() || intent.getExtras() == null) {
            return;
        }
        if ("com.obsalio.push.intent.DISMISS".equals(intent.getAction())) {
            NMSDKModule.getPushManager().handlePushDismiss(PushUtils.parsePushObject(intent.getExtras()),
                    intent.getIntExtra(NMNotificationHelper.KEY_NOTIFICATION_ID, NMNotificationHelper.DEFAULT_NOTIFICATION_ID));
        } else if ("com.obsalio.push.intent.RECEIVE".equals(intent.getAction())) {
            if (Obsalio.nmPushActionCallbacks != null) {
                Obsalio.nmPushActionCallbacks.onPushReceive(context, intent.getExtras(), PushUtils.parsePushObject(intent.getExtras()));
            }
        } else {
            NMPushActionUtil.INSTANCE.executePush(context, intent);
        }
    }
}
