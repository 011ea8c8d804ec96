// Stand-in for the Obsalio push SDK's banner notification worker (the SDK's core classes are not in
// the tree): off the main thread, the push's notification gets the banner layout (its text in a big
// banner line) as its expanded view, and is posted.
package com.obsalio;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class NMBannerWorker {

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private NMBannerWorker() {
    }

    public static void createAndStart(Context context, String pushObjectJson, Bundle bundle) {
        EXECUTOR.execute(() -> {
            ObsalioPushObject pushObject = GsonUtil.getGson().fromJson(pushObjectJson, ObsalioPushObject.class);
            NotificationCompat.Builder builder = NMSDKModule.notificationHelper.createNotification(bundle, pushObject);
            RemoteViews banner = new RemoteViews(context.getPackageName(), R.layout.obsalio_banner_notification_item_big);
            banner.setTextViewText(R.id.tvBannerBig, pushObject.getPushStyle().getContentText());
            builder.setCustomBigContentView(banner).setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            NMSDKModule.notificationHelper.notifyNotification(pushObject, builder.build());
        });
    }
}
