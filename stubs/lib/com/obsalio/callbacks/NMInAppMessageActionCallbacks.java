// Stand-in for the Obsalio push SDK's in-app message callbacks (the SDK's entry classes are not in the tree).
package com.obsalio.callbacks;

import android.content.Context;

import com.obsalio.ObsalioInAppMessage;

public interface NMInAppMessageActionCallbacks {
    void onInAppMessageOpen(Context context, ObsalioInAppMessage inAppMessage);

    void onInAppMessageShown(Context context, ObsalioInAppMessage inAppMessage);

    void onInAppMessageDismissed(Context context, ObsalioInAppMessage inAppMessage);
}
