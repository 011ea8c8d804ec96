// Stand-in for the Obsalio push SDK's notification helpers (the SDK's core classes are not in the
// tree): the intents a notification opens (the do-nothing activity, which hands them to the SDK),
// its channels, icons, title and sound, read from the app's resources.
package com.obsalio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public final class PushUtils {

    private static final String CHANNEL_PREFIX = "obsalio_";

    private PushUtils() {
    }

    public static ObsalioPushObject parsePushObject(Bundle bundle) {
        return PushObjectParser.parse(bundle);
    }

    public static Intent createContentIntent(ObsalioPushObject pushObject, Context context) {
        return ObsalioActivityPushDoNothing.newIntent(context);
    }

    public static Intent createActionIntent(ObsalioInteractiveAction action, Context context) {
        return ObsalioActivityPushDoNothing.newIntent(context);
    }

    public static String getDefaultChannelId(Context context) {
        return CHANNEL_PREFIX + NMNotificationHelper.CHANNEL_DEFAULT;
    }

    public static String getVibrateChannelId(Context context) {
        return CHANNEL_PREFIX + NMNotificationHelper.CHANNEL_VIBRATE;
    }

    public static String getSilentChannelId(Context context) {
        return CHANNEL_PREFIX + NMNotificationHelper.CHANNEL_SILENT;
    }

    public static String getSoundChannelId(Context context, String channelName) {
        return CHANNEL_PREFIX + channelName;
    }

    public static boolean hasVibratePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The named drawable, else the application's icon; 0 when there is neither. */
    public static int getSmallIconId(Context context, String iconName) {
        int id = iconName == null || iconName.isEmpty() ? 0 : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    public static int getActionIconId(Context context, String iconName) {
        return iconName == null || iconName.isEmpty() ? 0 : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public static String getDefaultTitle(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The app's raw sound of that name, or null when it has none. */
    public static Uri getSoundUri(Context context, String sound) {
        int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
        return id != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + id) : null;
    }

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
