// Stand-in for the Obsalio push SDK's push callbacks (the SDK's entry classes are not in the tree).
package com.obsalio.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.obsalio.ObsalioCarouselObject;
import com.obsalio.ObsalioPushObject;

public interface NMPushActionCallbacks {
    void onPushOpen(Context context, Bundle bundle, ObsalioPushObject obsalioPushObject);

    void onPushRegister(Context context, String token, String provider);

    void onPushReceive(Context context, Bundle message, ObsalioPushObject pushObject);

    void onCarouselObjectSelected(Context context, Bundle message, ObsalioPushObject pushObject, int index, ObsalioCarouselObject carouselObject);

    void onPushDismiss(Context context, Bundle message, ObsalioPushObject pushObject);

    void onPushButtonClicked(Context context, Bundle message, ObsalioPushObject pushObject);
}
