/*
 * Loads and shows full-screen ads from the network registered as "ADMATIC": interstitials through
 * Prebid's InterstitialAdUnit and rewarded videos through RewardedAdUnit. Each load waits for the
 * network's init adapter if it has not succeeded yet, runs setConsentString, creates the unit with
 * the current PrineRel activity and attaches a listener that forwards events to the inherited
 * onAmr callbacks. Both kinds of unit are kept in the single inherited field mAd1, so the show and
 * destroy methods check its runtime type before acting, and a later successful load of either kind
 * replaces the earlier unit.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.InterstitialAdUnit;
import org.prebid.mobile.api.rendering.RewardedAdUnit;
import org.prebid.mobile.api.rendering.listeners.InterstitialAdUnitListener;
import org.prebid.mobile.api.rendering.listeners.RewardedAdUnitListener;

public class PrineRelAdmaticFullScreenAdapter extends PrineRelFullScreenInterface {

    @Override
    public void loadInterstitial() {
        // When init has not succeeded, the listener registered here retries loadInterstitial after
        // init or reports the init error, and this call returns without creating a unit.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }

                @Override
                public void onInitialized() {
                    loadInterstitial();
                }
            });
            return;
        }
        // The cast holds because the adapter registered under "ADMATIC" is
        // PrineRelAdmaticInitAdapter.
        PrineRelAdmaticInitAdapter admaticInitAdapter = (PrineRelAdmaticInitAdapter) PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC");
        // setConsentString runs on every load, before the unit is created, so changes to
        // PrineRel's child, CMP or GDPR state are picked up by the next load.
        admaticInitAdapter.setConsentString();

        InterstitialAdUnit interstitialAdUnit = new InterstitialAdUnit(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);

        interstitialAdUnit.y(new InterstitialAdUnitListener() {
            @Override
            public void onAdLoaded(InterstitialAdUnit interstitialAdUnit) {
                // The unit is stored before onAmrReady so showInterstitial finds it as soon as
                // readiness is reported; a failed load leaves mAd1 as it was.
                PrineRelAdmaticFullScreenAdapter.this.mAd1 = interstitialAdUnit;
                onAmrReady();
            }

            @Override
            public void onAdFailed(InterstitialAdUnit interstitialAdUnit, AdException e) {
                // Unlike init errors, load failures pass the exception message on without the
                // "onError: " prefix.
                onAmrFail(mBannerResponseItem, e.getMessage());
            }

            @Override
            public void onAdClicked(InterstitialAdUnit interstitialAdUnit) {
                onAmrClick();
            }

            @Override
            public void onAdDisplayed(InterstitialAdUnit interstitialAdUnit) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClosed(InterstitialAdUnit interstitialAdUnit) {
                onAmrDismiss();
            }
        });

        interstitialAdUnit.p();
    }

    /**
     * Follows the same init wait and consent steps as loadInterstitial, with loadVideo itself as
     * the retry target.
     */
    @Override
    public void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }

                @Override
                public void onInitialized() {
                    loadVideo();
                }
            });
            return;
        }
        PrineRelAdmaticInitAdapter admaticInitAdapter = (PrineRelAdmaticInitAdapter) PrineRelAdNetworkManager.getInstance().getInitAdapter("ADMATIC");
        admaticInitAdapter.setConsentString();
        RewardedAdUnit rewardedAdUnit = new RewardedAdUnit(PrineRel.getInstance().getActivity(), mBannerResponseItem.AdSpaceId);

        rewardedAdUnit.w(new RewardedAdUnitListener() {

            @Override
            public void onAdLoaded(RewardedAdUnit rewardedAdUnit) {
                // Storing the rewarded unit here overwrites any interstitial held in mAd1, after
                // which showInterstitial reports that no ad is available.
                PrineRelAdmaticFullScreenAdapter.this.mAd1 = rewardedAdUnit;
                onAmrReady();
            }

            @Override
            public void onAdFailed(RewardedAdUnit rewardedAdUnit, AdException e) {
                onAmrFail(mBannerResponseItem, e.getMessage());
            }

            @Override
            public void onAdClicked(RewardedAdUnit rewardedAdUnit) {
                onAmrClick();
            }

            @Override
            public void onAdDisplayed(RewardedAdUnit rewardedAdUnit) {
                onAdNetworkImpression();
            }

            @Override
            public void onAdClosed(RewardedAdUnit rewardedAdUnit) {
                onAmrDismiss();
            }

            // onAmrComplete is raised only from this reward callback, apart from onAmrDismiss,
            // which comes from onAdClosed.
            @Override
            public void onUserEarnedReward(RewardedAdUnit rewardedAdUnit) {
                onAmrComplete();
            }
        });
        rewardedAdUnit.p();
    }

    @Override
    public void showInterstitial() {
        // A missing activity is reported first. After that, an mAd1 that is null or holds a
        // rewarded unit, for example after loadVideo, fails with the not-available message.
        if (PrineRel.getInstance().getActivity() == null) {
            onAmrFailToShow(mBannerResponseItem, "Activity is not ready yet ..!");
            return;
        }
        if (mAd1 != null && mAd1 instanceof InterstitialAdUnit) {
            InterstitialAdUnit interstitialAdUnit = (InterstitialAdUnit) mAd1;
            interstitialAdUnit.u();
        } else {
            onAmrFailToShow(mBannerResponseItem, "Ad not available ..!");
        }
    }

    @Override
    public void showVideo() {
        // Like showInterstitial, the type is checked here before the cast below.
        if (!(mAd1 instanceof RewardedAdUnit)) {
            onAmrFailToShow(mBannerResponseItem, "ad is null");
            return;
        }
        // The ad check runs first here, so with no ad and no activity the reported reason is "ad
        // is null"; a null mBannerResponseItem also stops the show.
        if (PrineRel.getInstance().getActivity() == null || mBannerResponseItem == null) {
            onAmrFailToShow(mBannerResponseItem, "Activity is not ready yet ..!");
            return;
        }
        ((RewardedAdUnit) mAd1).u();
    }

    @Override
    public void destroyInterstitial() {
        // Acts only when mAd1 holds an interstitial; a stored rewarded unit is left for
        // destroyVideo, and mAd1 itself is not cleared.
        if (mAd1 != null && mAd1 instanceof InterstitialAdUnit) {
            InterstitialAdUnit interstitialAdUnit = (InterstitialAdUnit) mAd1;
            interstitialAdUnit.f();
        }
    }

    @Override
    public void destroyVideo() {
        if (mAd1 != null && mAd1 instanceof RewardedAdUnit) {
            RewardedAdUnit rewardedAdUnit = (RewardedAdUnit) mAd1;
            rewardedAdUnit.f();
        }
    }
}
