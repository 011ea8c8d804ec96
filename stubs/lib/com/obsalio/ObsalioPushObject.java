// Stand-in for the Obsalio push SDK's push payload (the SDK's entry classes are not in the tree):
// the members the inbox reads.
package com.obsalio;

import android.net.Uri;

import androidx.annotation.Nullable;

public class ObsalioPushObject {

    private final Long sendDate;
    private final ObsalioPushStyle pushStyle;
    @Nullable
    private final Uri deepLink;

    public ObsalioPushObject(Long sendDate, ObsalioPushStyle pushStyle, @Nullable Uri deepLink) {
        this.sendDate = sendDate;
        this.pushStyle = pushStyle;
        this.deepLink = deepLink;
    }

    /** When the push was sent, in epoch milliseconds. */
    public Long getSendDate() {
        return sendDate;
    }

    public ObsalioPushStyle getPushStyle() {
        return pushStyle;
    }

    @Nullable
    public Uri getDeepLink() {
        return deepLink;
    }
}
