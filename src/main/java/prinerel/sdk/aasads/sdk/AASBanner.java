/*
 * Banner ad type that passes its context, zone id and banner size straight to AASBannerAd.
 */
package prinerel.sdk.aasads.sdk;

import prinerel.sdk.aasads.core.AASBannerAd;

import android.content.Context;

public class AASBanner extends AASBannerAd {

    public AASBanner(Context context, String zoneId, String bannerSize) {
        super(context,zoneId, bannerSize);
    }
}
