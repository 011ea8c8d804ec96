/*
 * Adapts a Fyber Inneractive banner to PrineRel's banner interface. loadBanner creates a view unit
 * controller, attaches it to a new ad spot and requests an ad for the response item's AdSpaceId.
 * Only when the request succeeds does the controller get an events listener, which forwards
 * impressions, clicks and display errors. The controller is then bound to a fresh LinearLayout,
 * and that layout becomes mAd before onAmrReady is signalled. getBannerAdView hands mAd back as a
 * View, and destroyBanner destroys whichever controller the field holds.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.lang.ref.WeakReference;

public class PrineRelFyberBannerAdapter extends PrineRelBannerInterface {
    /**
     * Replaced on every loadBanner call, so destroyBanner only ever reaches the controller from
     * the most recent load.
     */
    private InneractiveAdViewUnitController controller;

    @Override
    public void destroyBanner() {
        // Stays null until loadBanner has run, so destroying before any load does nothing.
        if (controller != null)
            controller.destroy();
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> activityContext) {
        // In this class mAd is assigned only in the success callback below, where it becomes the
        // LinearLayout the controller was bound to.
        return (View) mAd;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activityContext) {
        // A new controller per load overwrites the field before the spot and request are set up.
        controller = new InneractiveAdViewUnitController();
        InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
        spot.addUnitController(controller);
        spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(final InneractiveAdSpot adSpot, final InneractiveErrorCode errorCode) {
                // A null error code gives an empty suffix, so the message ends at the colon.
                onAmrFail(mBannerResponseItem, "onInneractiveFailedAdRequest: " + (errorCode == null ? "" : errorCode.toString()));
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                // The events listener is attached only after a successful request, so impressions
                // and clicks are reported only for an ad that actually loaded.
                controller.setEventsListener(new InneractiveAdViewEventsListener() {
                    @Override
                    public void onAdImpression(InneractiveAdSpot adSpot) {
                        onAdNetworkImpression();
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot adSpot) {
                        onAmrClick();
                    }

                    // The empty callbacks below are accepted from the SDK and not passed on to
                    // PrineRel.
                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                        onAmrFail(mBannerResponseItem, "onAdEnteredErrorState: " + (adDisplayError == null ? "" : adDisplayError.getMessage()));
                    }

                    @Override
                    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
                    }

                    @Override
                    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
                    }
                });

                // The container is built from PrineRel's stored context, not from the
                // activityContext argument.
                LinearLayout layout = new LinearLayout(PrineRel.getInstance().getContext());
                // Binding and assigning mAd both happen before onAmrReady, so a caller reacting to
                // ready can already fetch the bound view through getBannerAdView.
                controller.bindView(layout);
                mAd = layout;
                onAmrReady();
            }
        });
        spot.requestAd(new InneractiveAdRequest(mBannerResponseItem.AdSpaceId));

        // Returns true as soon as the request is sent; the real outcome arrives later through
        // onAmrReady or onAmrFail.
        return true;
    }
}
