/*
 * Wraps a banner ad: keeps size, ad space, listener and custom data, and hands loading, state and
 * view creation to an AASAdViewController built in the constructor with this object as its ad.
 * getAdView takes the web-view container from that controller and starts viewability tracking on
 * it; when the tracker reports the view viewable, onViewViewable makes the controller fire the
 * show callback, which also sends impression tracking. destroy stops tracking and clears the
 * controller's references.
 */
package prinerel.sdk.aasads.core;

import prinerel.sdk.aasads.external.AASViewabilityTracker;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;

public class AASBannerAd extends AASViewabilityTracker  implements AASAd {

    private final String mAdSize;
    protected final AASAdViewController mADViewController;
    private final String mAdSpace;
    private AASAd.BannerAdListener mADListener;

    private Hashtable<String, Object> customData;

    @Override
    public void destroy() {
        removeTracking();
        // After cleanUp the controller holds no ad, so a later load fails with "Invalid
        // parameters".
        mADViewController.cleanUp();
    }

    @Override
    public AASAd.BannerAdListener getAdListener() {
        return mADListener;
    }

    public String getAdId() {
        if (mADViewController != null)
            return mADViewController.getAdId();
        else
            return "";
    }

    @Override
    public String getAdSize() {
        return mAdSize;
    }

    @Override
    public String getAdSpace() {
        return mAdSpace;
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    public View getAdView() {
        // Native subclasses get null, since their loaded content goes through cacheFilesAndReturn
        // instead of a web view.
        if (this instanceof AASNativeAd)
            return null;
        View view = null;
        if (mADViewController != null)
            view = mADViewController.getBannerView();
        if (view != null) {
            // Tracking is started on every call that yields a view.
            startViewabilityTracking(view, false);
        }
        return view;
    }

    @Override
    public Hashtable<String, Object> getCustomData() {
        return customData;
    }

    public int getStickyRate() {
        if (mADViewController != null)
            return mADViewController.getStickyRate();
        else
            return 0;
    }

    public String getTitle() {
        if (mADViewController != null)
            return mADViewController.getTitle();
        else
            return "";
    }

    public AASBannerAd(Context context, String adSize, String adSpace) {
        mAdSpace = adSpace;
        mAdSize = adSize;
        mADViewController = new AASAdViewController(context, this);
    }

    @Override
    public boolean isLoaded() {
        return mADViewController.isLoaded();
    }

    @Override
    public boolean isParametersValid() {
        // Only these three sizes pass; null or any other value makes loadAd fail with "Invalid
        // parameters".
        return mAdSize != null && (mAdSize.equals("banner") || mAdSize.equals("leaderboard")
                || mAdSize.equals("mpu"));
    }

    @Override
    public void load() {
        mADViewController.loadAd();
    }

    @Override
    public void onViewViewable() {
        mADViewController.onShow();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void setAdListener(AASAd.BannerAdListener listener) {
        mADListener = listener;
    }

    @Override
    public void setCustomData(Hashtable<String, Object> customData) {
        this.customData = customData;
    }

    public void setWidth(int widthDp) {
        // The width is copied to the web-view controller inside evaluateResponse, so it must be
        // set before the load response arrives.
        mADViewController.setPublisherWidthDp(widthDp);
    }
}
