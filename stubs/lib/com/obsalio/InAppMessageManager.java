// Stand-in for the Obsalio push SDK's in-app message presenter (the SDK's core classes are not in the
// tree): a message is shown as a popup of its content; one is presenting while a popup is on screen.
package com.obsalio;

import android.content.Context;

public class InAppMessageManager {

    public boolean isPresenting() {
        return !NMSDKModule.getStateManager().getObsalioBaseWebViewActivities().isEmpty();
    }

    public void show(Context context, InAppMessage message) {
        NMSDKModule.getActionManager().performAction(context, message.getInAppMessageAction(), ActionManager.ActionSource.RECEIVED_POPUP,
                new Popup(message.getInAppMessageAction(), false), null);
    }
}
