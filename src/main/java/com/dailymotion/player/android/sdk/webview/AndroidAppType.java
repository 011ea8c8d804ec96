/*
 * An app type built with the string "AndroidApp", with a shared INSTANCE.
 */
package com.dailymotion.player.android.sdk.webview;

public final class AndroidAppType extends AppType {

    public static final AndroidAppType INSTANCE = new AndroidAppType();

    public AndroidAppType() {
        super("AndroidApp");
    }
}
