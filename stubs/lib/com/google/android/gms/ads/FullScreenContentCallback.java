// Stand-in for Google Mobile Ads' full-screen content callback
// (com.google.android.gms.ads.FullScreenContentCallback; the public API is not served here).
package com.google.android.gms.ads;

/**
 * Empty, while the SDK's class has callbacks such as onAdDismissedFullScreenContent.
 */
public abstract class FullScreenContentCallback {
}
