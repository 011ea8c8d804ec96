/*
 * Returns a new 1x1 ARGB_8888 bitmap as the default video poster, so the poster is a single
 * transparent pixel.
 */
package com.dailymotion.player.android.sdk.webview;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

public final class PosterChromeClient extends WebChromeClient {
    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.getClass();
        return bitmap;
    }
}
