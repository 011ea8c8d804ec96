/*
 * Adapts the ADSERVER interstitial and rewarded ads to the PrineRel full-screen contract. Each
 * load waits for the ADSERVER init adapter to succeed, then builds an AASInterstitial or
 * AASRewarded from the PrineRel context and the response item's ad space id. Only that ad's
 * onReady callback stores it in mAd1. Both kinds are then handled through the shared
 * AASFullScreenAd type, so show, destroy and the data strings behave the same for either, and a
 * show before any ad is ready reports a show failure.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.aasads.core.AASAd;
import prinerel.sdk.aasads.core.AASError;
import prinerel.sdk.aasads.core.AASFullScreenAd;
import prinerel.sdk.aasads.sdk.AASInterstitial;
import prinerel.sdk.aasads.sdk.AASRewarded;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import java.util.Locale;

public class PrineRelAdserverFullScreenAdapter extends PrineRelFullScreenInterface {

    @Override
    public void destroyInterstitial() {
        // Interstitials and videos share mAd1, so both destroy methods act on whichever ad was
        // readied last.
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).destroy();
        }
    }

    @Override
    public void destroyVideo() {
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).destroy();
        }
    }

    @Override
    public String getAdData() {
        // Any exception while reading the ad's fields is logged and results in an empty string.
        try {
            if (mAd1 != null) {
                if (mAd1 instanceof AASFullScreenAd) {
                    return String.format(Locale.ENGLISH, "{\"stickyRate\":%d, \"adID\":\"%s\", \"Title\":\"%s\"}",
                            ((AASFullScreenAd) mAd1).getStickyRate(),
                            ((AASFullScreenAd) mAd1).getAdId(),
                            ((AASFullScreenAd) mAd1).getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getAdInfo() {
        try {
            if (mAd1 != null) {
                if (mAd1 instanceof AASFullScreenAd) {
                    // The info string here is just the ad id, not the JSON object the banner
                    // adapter builds.
                    return ((AASFullScreenAd) mAd1).getAdId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void loadInterstitial() {
        // If ADSERVER has not finished initializing, an init listener reruns this load on success
        // and reports init errors through onAmrFail; nothing is requested now.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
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

        final AASInterstitial fullScreenAd = new AASInterstitial(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);

        fullScreenAd.setAdListener(new AASAd.FullScreenAdListener() {
            @Override
            public void onShow() {
                onAdNetworkImpression();
            }

            @Override
            public void onFailToLoad(AASError err) {
                onAmrFail(mBannerResponseItem, err.errorCode, "onFail");
            }

            @Override
            public void onReady() {
                // Storing the ad before onAmrReady makes it available to show and destroy as soon
                // as PrineRel hears it is ready.
                mAd1 = fullScreenAd;
                onAmrReady();
            }

            @Override
            public void onDismiss() {
                onAmrDismiss();
            }

            @Override
            public void onClick() {
                onAmrClick();
            }
        });

        fullScreenAd.setCustomData(mBannerResponseItem.NetworkData);

        fullScreenAd.load();
    }

    @Override
    public void loadVideo() {
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").isInitAdNetworkCompletedSuccessfully) {
            PrineRelAdNetworkManager.getInstance().getInitAdapter("ADSERVER").setInitListener(new PrineRelInitializationListener() {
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

        final AASRewarded fullScreenAd = new AASRewarded(PrineRel.getInstance().getContext(), mBannerResponseItem.AdSpaceId);

        fullScreenAd.setAdListener(new AASAd.FullScreenAdListener() {
            // Only the rewarded listener handles onComplete, and it forwards the event as
            // onAmrComplete.
            @Override
            public void onComplete(){
                onAmrComplete();
            }

            @Override
            public void onShow() {
                onAdNetworkImpression();
            }

            @Override
            public void onFailToLoad(AASError err) {
                onAmrFail(mBannerResponseItem, err.errorCode, "onFail");
            }

            @Override
            public void onReady() {
                mAd1 = fullScreenAd;
                onAmrReady();
            }

            @Override
            public void onDismiss() {
                onAmrDismiss();
            }

            @Override
            public void onClick() {
                onAmrClick();
            }
        });

        fullScreenAd.setCustomData(mBannerResponseItem.NetworkData);

        fullScreenAd.load();
    }

    @Override
    public void showInterstitial() {
        // mAd1 stays null until a load reaches onReady, so showing before that reports
        // onAmrFailToShow instead.
        if (mAd1 != null) {
            ((AASFullScreenAd) mAd1).show();
        } else {
            onAmrFailToShow(mBannerResponseItem, "showInterstitial");
        }
    }

    @Override
    public void showVideo() {
        // Rewarded ads use the same AASFullScreenAd.show() path, so video reuses the interstitial
        // logic, including the failure report tagged "showInterstitial".
        showInterstitial();
    }
}
