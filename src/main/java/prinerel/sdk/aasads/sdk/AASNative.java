/*
 * Native ad type that passes its context, zone id and native size straight to AASNativeAd.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASNativeAd;

import android.content.Context;

public class AASNative extends AASNativeAd {

    public AASNative(Context context, String zoneId, String nativeSize) {
        super(context,zoneId, nativeSize);
    }
}
