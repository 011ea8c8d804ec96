// Stand-in for the Obsalio push SDK's permission helper (the SDK's core classes are not in the tree).
package com.obsalio;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NMPermissionUtil {

    private NMPermissionUtil() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
