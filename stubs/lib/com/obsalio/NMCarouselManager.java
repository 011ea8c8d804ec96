// Stand-in for the Obsalio push SDK's carousel notification builder (the SDK's core classes are not in
// the tree): the notification shows the slide at the push's start index (the first unless given),
// with its texts and loaded image, and opening it opens that slide.
package com.obsalio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.security.SecureRandom;
import java.util.List;

public class NMCarouselManager {

    public static final String KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.push.start.index";

    public void build(Bundle bundle, NotificationCompat.Builder builder) {
        ObsalioPushObject pushObject = PushUtils.parsePushObject(bundle);
        List<ObsalioCarouselObject> slides = pushObject != null ? pushObject.getPushStyle().getCarouselObjects() : null;
        if (slides == null || slides.isEmpty()) {
            return;
        }
        int index = bundle.getInt(KEY_CAROUSEL_PUSH_START_INDEX, 0);
        ObsalioCarouselObject slide = slides.get(index);
        if (slide.getTitle() != null) {
            builder.setContentTitle(slide.getTitle());
        }
        if (slide.getText() != null) {
            builder.setContentText(slide.getText());
        }
        Bitmap image = NMSDKModule.imageFetcher.getSlideImage(slide.getImagePath());
        if (image != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        }

        Context context = NMMainModule.getContext();
        Intent intent = ObsalioActivityPushDoNothing.newIntent(context)
                .setAction("com.obsalio.push.intent.carousel.OPEN")
                .putExtras(bundle)
                .putExtra(KEY_CAROUSEL_PUSH_START_INDEX, index)
                .setPackage(context.getPackageName());
        builder.setContentIntent(PendingIntent.getActivity(context, new SecureRandom().nextInt(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        NMSDKModule.notificationHelper.notifyNotification(pushObject, builder.build());
    }
}
