/*
 * Serves Fyber fullscreen ads to PrineRel, with interstitial and video sharing one path: the video
 * load, show and destroy methods simply call their interstitial counterparts. loadInterstitial
 * first waits for the FYBER init adapter to report success, registering a listener that calls it
 * again once initialization finishes. It then builds a fullscreen unit controller holding a video
 * content controller on a new spot and requests the ad. On success it wires the ad and video
 * listeners to PrineRel callbacks, stores the controller in mAd1 and calls onAmrReady. The show
 * and destroy methods cast mAd1 back to that controller type, so they rely on a prior successful
 * load.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

public class PrineRelFyberFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelFyberFullScreenAdapter() {
        isSingleton = false;
        isSingletonForIntAndRewardedBoth = false;
    }

    @Override
    public void destroyInterstitial() {
        ((InneractiveFullscreenUnitController) mAd1).destroy();
    }

    @Override
    public void destroyVideo() {
        // Video and interstitial share the single controller stored in mAd1.
        destroyInterstitial();
    }

    @Override
    public String getAdInfo() {
        // Produces the local unique id and the requested spot id joined by "*", so ids "L" and "S"
        // give "L*S". It returns "" when mAd1 is null, holds another type, or any exception is
        // thrown.
        try {
            if (mAd1 != null) {
                if (mAd1 instanceof InneractiveFullscreenUnitController) {
                    return ((InneractiveFullscreenUnitController) mAd1).getAdSpot().getLocalUniqueId() + "*" + ((InneractiveFullscreenUnitController) mAd1).getAdSpot().getRequestedSpotId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void loadInterstitial() {

        // While FYBER is not yet initialized, a listener is registered instead of loading.
        // onInitialized reruns loadInterstitial, which checks the flag again, and onError reports
        // a load failure.
        if (!PrineRelAdNetworkManager.getInstance().getInitAdapter("FYBER").isInitAdNetworkCompletedSuccessfully) {
            // Retry the load once the network finishes initializing
            PrineRelAdNetworkManager.getInstance().getInitAdapter("FYBER").setInitListener(new PrineRelInitializationListener() {
                @Override
                public void onInitialized() {
                    loadInterstitial();
                }

                @Override
                public void onError(String msg) {
                    onAmrFail(mBannerResponseItem, "onError: " + msg);
                }
            });
            // Returning here means no spot or controller is created until initialization succeeds.
            return;
        }

        final InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        final InneractiveFullscreenVideoContentController videoController = new InneractiveFullscreenVideoContentController();
        InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
        // The video content controller is attached to the unit controller before the unit
        // controller joins the spot, so the spot's controller already carries video handling when
        // the request is made.
        controller.addContentController(videoController);
        spot.addUnitController(controller);


        // The mute setting applies to InneractiveAdManager as a whole, and this class only ever
        // sets it to true.
        if (PrineRel.getInstance().isSoundMuted("FYBER")) {
            InneractiveAdManager.setMuteVideo(true);
        }

        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(final InneractiveAdSpot adSpot, final InneractiveErrorCode errorCode) {
                // A null error code leaves the message ending at the colon.
                onAmrFail(mBannerResponseItem, "onInneractiveFailedAdRequest: " + (errorCode == null ? "" : errorCode.toString()));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {

                // Listeners are attached only on success, so callbacks from a failed request never
                // reach PrineRel.
                controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {
                    @Override
                    public void onAdImpression(InneractiveAdSpot adSpot) {
                        onAdNetworkImpression();
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot adSpot) {
                        onAmrClick();
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {

                    }

                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                        // Display errors after a successful load are reported through the same
                        // onAmrFail path as request failures.
                        onAmrFail(mBannerResponseItem, "onAdEnteredErrorState: " + (adDisplayError == null ? "" : adDisplayError.getMessage()));
                    }

                    @Override
                    public void onAdDismissed(InneractiveAdSpot adSpot) {
                        // Dismissal is the only close signal forwarded to PrineRel.
                        onAmrDismiss();
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

                    }
                });

                // From the video listener only completion is forwarded, as onAmrComplete; progress
                // and player errors are ignored.
                videoController.setEventsListener(new VideoContentListener() {
                    @Override
                    public void onProgress(int totalDuration, int currentPosition) {

                    }

                    @Override
                    public void onCompleted() {
                        onAmrComplete();
                    }

                    @Override
                    public void onPlayerError() {

                    }
                });

                // mAd1 is set before onAmrReady so that showInterstitial can find the controller
                // as soon as ready is reported.
                mAd1 = controller;
                onAmrReady();
            }
        });
        // The request uses the response item's AdSpaceId; the result comes back through the
        // listener above.
        spot.requestAd(new InneractiveAdRequest(mBannerResponseItem.AdSpaceId));
    }

    @Override
    public void loadVideo() {
        // Video loading takes the same path, with the same controller and the same callbacks.
        loadInterstitial();
    }

    @Override
    public void showInterstitial() {
        ((InneractiveFullscreenUnitController) mAd1).show(PrineRel.getInstance().getActivity());
    }

    @Override
    public void showVideo() {
        // Shows whatever controller the last successful load stored in mAd1.
        showInterstitial();
    }
}
