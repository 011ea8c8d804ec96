/*
 * Full-screen ad for a zone, built on AASFullScreenAd with the boolean flag set to true.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASFullScreenAd;

import android.content.Context;

public class AASRewarded extends AASFullScreenAd {


    public AASRewarded(Context context, String zoneId) {
        super(context, zoneId, true);
    }
}
