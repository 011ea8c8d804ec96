// Stand-in for Google Mobile Ads' entry point (com.google.android.gms.ads.MobileAds; the public API
// is not served here). There is no ads SDK to link a web view to.
package com.google.android.gms.ads;

import android.webkit.WebView;

public class MobileAds {

    private MobileAds() {
    }

    public static void registerWebView(WebView webView) {
    }
}
