// Stand-in for Google Mobile Ads' response info (com.google.android.gms.ads.ResponseInfo; the public
// API is not served here). No ad is loaded, so none is ever made.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
