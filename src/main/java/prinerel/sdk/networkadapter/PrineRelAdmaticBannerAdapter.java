/*
 * Loads one banner from the network registered as "ADMATIC" through the Prebid rendering
 * BannerView and reports the outcome through the inherited onAmr callbacks. loadBanner checks the
 * activity and response item, waits for the ADMATIC init adapter if needed, picks a size with
 * createAdSize, then builds the view and attaches a listener. The loaded view is kept in the
 * inherited mAd field, which getBannerAdView and destroyBanner then work on.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.BannerView;
import org.prebid.mobile.api.rendering.listeners.BannerViewListener;

public class PrineRelAdmaticBannerAdapter extends PrineRelBannerInterface {

    private AdSize adSize;

    @Override
    public boolean loadBanner(final WeakReference<Activity> activity) {
        // A null mBannerResponseItem also takes this branch, with the same activity message, and
        // that null item is passed on to onAmrFail.
        if (activity == null || activity.get() == null || mBannerResponseItem == null) {
            onAmrFail(mBannerResponseItem, "Banner activity is null!");
            return false;
        }
        // If the network's init has not succeeded, the listener registered here calls loadBanner
        // again with the same activity once init succeeds, or reports the init error. False is
        // returned now, so any later result arrives only through the callbacks.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }

                @Override
                public void onInitialized() {
                    loadBanner(activity);
                }
            });
            return false;
        }
        // createAdSize stores its result in adSize, so the field is checked next rather than the
        // return value; once set, the size is reused on every later call.
        createAdSize();
        if (adSize == null) {
            onAmrFail(mBannerResponseItem, "onError: unsupported ad size ..!");
            return false;
        }
        // The view is built with the application context from PrineRel, not the passed activity.
        BannerView adView = new BannerView(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId, adSize);
        adView.setBannerListener(new BannerViewListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {
                // mAd is set before onAmrReady so that getBannerAdView already returns this view
                // when readiness is reported.
                PrineRelAdmaticBannerAdapter.this.mAd = bannerView;
                onAmrReady();
            }

            @Override
            public void onAdFailed(BannerView bannerView, AdException e) {
                onAmrFail(mBannerResponseItem, "onError: " + e.getMessage());
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
                onAmrClick();
            }

            @Override
            public void onAdDisplayed(BannerView bannerView) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClosed(BannerView bannerView) {

            }
        });
        adView.q();
        // True only means the view was built and its listener attached; whether an ad loaded is
        // reported later through onAmrReady or onAmrFail.
        return true;
    }

    /**
     * Maps the response's ZoneSize to width by height: 250 gives 300x250 and 50 gives 320x50. Any
     * other value, say 90, leaves adSize null, so loadBanner fails with the unsupported size
     * message. The first size that maps is cached and returned even if ZoneSize later changes.
     */
    private AdSize createAdSize() {
        if (adSize != null) {
            return adSize;
        } else if (mBannerResponseItem.ZoneSize == 250) {
            adSize = new AdSize(300, 250);
            return adSize;
        } else if (mBannerResponseItem.ZoneSize == 50) {
            adSize = new AdSize(320, 50);
            return adSize;
        }
        return null;
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> activity) {
        // Returns null until onAdLoaded has stored the view; the activity argument is not used.
        return (BannerView) mAd;
    }

    @Override
    public void destroyBanner() {
        if (mAd != null) {
            ((BannerView) mAd).j();
        }
    }
}
