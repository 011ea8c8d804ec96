/*
 * An interstitial or rewarded full-screen ad that passes loading, state queries and showing to an
 * AASAdViewController. The controller is created with a reference back to this ad. The rewarded
 * flag, fixed at construction, chooses the ad type string. The listener and custom data are only
 * stored here for the controller and callers to read. Call load, check isLoaded, then show;
 * destroy cleans up the controller.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;

import java.util.Hashtable;

public class AASFullScreenAd implements AASAd {

    private final boolean isRewarded;
    private final String mAdSpace;
    private final AASAdViewController mADViewController;
    private Hashtable<String, Object> customData;
    private FullScreenAdListener mADListener;

    @Override
    public FullScreenAdListener getAdListener() {
        return this.mADListener;
    }

    public AASFullScreenAd(Context context, String adSpace, boolean isRewarded) {
        this.mAdSpace = adSpace;
        this.isRewarded = isRewarded;
        // The controller receives this ad, so it can reach the listener and custom data through
        // the AASAd interface.
        mADViewController = new AASAdViewController(context, this);
    }

    @Override
    public void destroy() {
        mADViewController.cleanUp();
    }

    public String getAdId() {
        if (mADViewController != null) {
            return mADViewController.getAdId();
        } else {
            return "";
        }
    }

    @Override
    public String getAdSize() {
        return "";
    }

    @Override
    public String getAdSpace() {
        return this.mAdSpace;
    }

    @Override
    public String getAdType() {
        if (isRewarded) {
            return AASDefinition.AD_TYPE_REWARDED;
        } else {
            return AASDefinition.AD_TYPE_INTERSTITIAL;
        }
    }

    @Override
    public Hashtable<String, Object> getCustomData() {
        return this.customData;
    }

    public int getStickyRate() {
        if (mADViewController != null) {
            return mADViewController.getStickyRate();
        } else {
            return 0;
        }
    }

    public String getTitle() {
        if (mADViewController != null) {
            return mADViewController.getTitle();
        } else {
            return "";
        }
    }

    @Override
    public boolean isLoaded() {
        return AASFullScreenAd.this.mADViewController.isLoaded();
    }


    @Override
    public boolean isParametersValid() {
        // Only the ad space is checked; a null space makes the parameters invalid.
        return this.mAdSpace != null;
    }

    @Override
    public void load() {
        mADViewController.loadAd();
    }

    public void setAdListener(FullScreenAdListener listener) {
        this.mADListener = listener;
    }

    @Override
    public void setCustomData(Hashtable<String, Object> data) {
        this.customData = data;
    }

    public void show() {
        // Rewarded ads use the same showInterstitial path; isRewarded changes only what getAdType
        // returns.
        this.mADViewController.showInterstitial();
    }


}
