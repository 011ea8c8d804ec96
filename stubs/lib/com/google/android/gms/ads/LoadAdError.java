// Stand-in for Google Mobile Ads' load error (com.google.android.gms.ads.LoadAdError; the public API
// is not served here).
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        // The SDK's toString also lists the cause and the response info.
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"" + domain + "\" }";
    }
}
