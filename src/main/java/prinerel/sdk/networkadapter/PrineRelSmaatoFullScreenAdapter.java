/*
 * Drives Smaato interstitial and rewarded interstitial ads for PrineRel's full-screen contract.
 * Each load method first checks that the SMAATO init adapter has completed. If it has not, the
 * method registers an init listener that repeats the load on success or reports failure, and
 * returns. A loaded ad goes into the inherited mAd1, which the matching show method checks by
 * type. The active listener is passed to PrineRelManager's addToDummyReference until onDismiss
 * removes it. Both formats share mAd1 and onDismiss, so a later load overwrites the ad an earlier
 * one stored.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelManager;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import androidx.annotation.NonNull;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

public class PrineRelSmaatoFullScreenAdapter extends PrineRelFullScreenInterface {

    /**
     * Listener of the current interstitial load, kept in a field so onAdLoaded and onDismiss reach
     * the same instance.
     */
    EventListener intEventListener;
    /**
     * Same role for rewarded ads; fully qualified because its simple name clashes with the
     * imported interstitial EventListener.
     */
    com.smaato.sdk.rewarded.EventListener rewEventListener;

    public PrineRelSmaatoFullScreenAdapter() {
        isSingleton = true;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    public void loadInterstitial() {
        // Without completed init, the load is deferred. On success onInitialized calls
        // loadInterstitial again, which then passes this check. On error the load fails with the
        // message prefixed, so "timeout" becomes "onError: timeout".
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("SMAATO").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("SMAATO").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });
            return;
        }

        intEventListener = new EventListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The listener is handed to PrineRelManager only once an ad has loaded; onDismiss
                // passes it to removeFromDummyReference after the ad closes.
                PrineRelManager.getInstance().addToDummyReference(intEventListener);
                mAd1 = interstitialAd;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
                // Request errors are unwrapped to their InterstitialError before being turned into
                // text.
                onAmrFail(mBannerResponseItem, interstitialRequestError.getInterstitialError().toString());
            }

            @Override
            public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError interstitialError) {
                onAmrFail(mBannerResponseItem, interstitialError.toString());
            }

            @Override
            public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
                onAdNetworkImpression();
            }

            // Opening triggers nothing; the impression is reported from onAdImpression instead.
            @Override
            public void onAdOpened(@NonNull InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
                onAmrClick();
            }

            @Override
            public void onAdClosed(@NonNull InterstitialAd interstitialAd) {

                onDismiss();
            }
        };

        Interstitial.loadAd(mBannerResponseItem.AdSpaceId, intEventListener);

    }

    /**
     * Reports the dismissal first, then unregisters one listener, checking the rewarded field
     * first. If both fields are set, only rewEventListener goes to removeFromDummyReference,
     * though both fields are cleared.
     */
    private void onDismiss() {
        onAmrDismiss();

        if (rewEventListener != null)
            PrineRelManager.getInstance().removeFromDummyReference(rewEventListener);
        else if (intEventListener != null)
            PrineRelManager.getInstance().removeFromDummyReference(intEventListener);

        rewEventListener = null;
        intEventListener = null;
    }

    @Override
    public void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("SMAATO").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("SMAATO").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadVideo();
                }

                @Override
                public void onError(String error) {
                    onAmrFail(mBannerResponseItem, "onError: " + error);
                }
            });
            return;
        }

        // Mirrors the interstitial flow, except that the impression is counted when playback
        // starts in onAdStarted and onAdReward calls onAmrComplete.
        rewEventListener = new com.smaato.sdk.rewarded.EventListener() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
                PrineRelManager.getInstance().addToDummyReference(rewEventListener);
                mAd1 = rewardedAd;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
                onAmrFail(mBannerResponseItem, rewardedRequestError.getRewardedError().toString());
            }

            @Override
            public void onAdStarted(@NonNull RewardedInterstitialAd rewardedAd) {

                onAdNetworkImpression();
            }

            @Override
            public void onAdError(@NonNull RewardedInterstitialAd rewardedAd, @NonNull RewardedError rewardedError) {
                onAmrFail(mBannerResponseItem, rewardedError.toString());
            }

            @Override
            public void onAdTTLExpired(@NonNull RewardedInterstitialAd ad) {
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdClosed(@NonNull RewardedInterstitialAd rewardedAd) {
                onDismiss();
            }

            @Override
            public void onAdReward(@NonNull RewardedInterstitialAd rewardedAd) {
                onAmrComplete();
            }

            @Override
            public void onAdClicked(@NonNull RewardedInterstitialAd rewardedAd) {
                onAmrClick();
            }

        };
        RewardedInterstitial.loadAd(mBannerResponseItem.AdSpaceId, rewEventListener);
    }

    @Override
    public void showInterstitial() {
        // instanceof is false both for null and for a rewarded ad left in mAd1, so either case
        // reports a failure to show with the same message; a valid ad is shown on the activity
        // PrineRel holds.
        if (mAd1 instanceof InterstitialAd) {
            ((InterstitialAd) mAd1).showAd(PrineRel.getInstance().getActivity());

        } else
            onAmrFailToShow(mBannerResponseItem, "mAd1 null");
    }

    @Override
    public void showVideo() {
        // This showAd takes no activity; a null mAd1 or an InterstitialAd in it reports a failure
        // to show.
        if (mAd1 instanceof RewardedInterstitialAd) {
            ((RewardedInterstitialAd) mAd1).showAd();
        } else
            onAmrFailToShow(mBannerResponseItem, "mAd1 null");
    }

    /**
     * Only clears mAd1; neither destroy method calls into the Smaato ad or touches the listener
     * fields.
     */
    @Override
    public void destroyInterstitial() {
        if (mAd1 != null)
            mAd1 = null;
    }

    @Override
    public void destroyVideo() {
        if (mAd1 != null)
            mAd1 = null;
    }
}
