/*
 * Full-screen ad for a zone, built on AASFullScreenAd with its boolean flag set to false.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASFullScreenAd;

import android.content.Context;

public class AASInterstitial extends AASFullScreenAd {

    public AASInterstitial(Context context, String zoneId) {
        super(context, zoneId, false);
    }
}
