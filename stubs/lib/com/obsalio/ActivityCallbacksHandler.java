// Stand-in for the Obsalio push SDK's activity lifecycle handler (the SDK's core classes are not in
// the tree): the app is in the foreground while one of its activities is started; coming to the
// foreground with no session starts one. The page shown is the resumed activity's.
package com.obsalio;

import android.app.Activity;
import android.os.Bundle;

public class ActivityCallbacksHandler {

    public static volatile boolean isForeground;

    private int startedActivities;

    public ActivityCallbacksHandler() {
        isForeground = false;
    }

    public void onCreated(Activity activity, Bundle bundle) {
    }

    public void onStarted(Activity activity) {
        if (startedActivities++ == 0) {
            isForeground = true;
            NMSDKModule.getStateManager().setAppActive(true);
            if (NMSDKModule.getStateManager().getIdentifiers().getSessionId() == null) {
                NMSDKModule.getRequestSender().sendRequestSessionInit();
            }
        }
    }

    public void onResumed(Activity activity) {
        NMSDKModule.getStateManager().setCurrentPageName(activity.getClass().getSimpleName());
    }

    public void onPaused(Activity activity) {
    }

    public void onStopped(Activity activity) {
        if (--startedActivities == 0) {
            isForeground = false;
            NMSDKModule.getStateManager().setAppActive(false);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onDestroyed(Activity activity) {
    }

    public void onKilled() {
        NMSDKModule.getStateManager().setSdkState(SDKState.KILLED);
    }
}
