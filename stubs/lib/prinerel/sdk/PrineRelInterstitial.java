// Stand-in for the Prinerel ad SDK's full-screen (interstitial and rewarded) ad (the SDK's entry
// classes are not in the tree). There is no ad server here: a load reports no fill to the callback,
// so the ad is never loaded and never shown.
package prinerel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import prinerel.sdk.listener.PrineRelFullScreenCallBack;

public class PrineRelInterstitial {

    private PrineRelFullScreenCallBack fullScreenCallBack;
    private boolean destroyed;

    public PrineRelInterstitial(Activity activity, String zoneId, PrineRelFullScreenCallBack fullScreenCallBack) {
        this.fullScreenCallBack = fullScreenCallBack;
    }

    /**
     * Reports no fill to the callback on the main thread, unless the ad is destroyed first.
     */
    public void refreshAd(boolean force) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && fullScreenCallBack != null) {
                fullScreenCallBack.onFail(PrineRelView.AD_ERROR_NO_FILL);
            }
        });
    }

    public PrineRelFullScreenCallBack getFullScreenCallBack() {
        return fullScreenCallBack;
    }

    public void setListener(PrineRelFullScreenCallBack fullScreenCallBack) {
        this.fullScreenCallBack = fullScreenCallBack;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isReadyToShow() {
        return false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void show() {
        // never loaded, so there is nothing to show
    }

    public void destroy() {
        destroyed = true;
    }
}
