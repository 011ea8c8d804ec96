// Stand-in for the Prinerel ad SDK's full-screen (interstitial and rewarded) ad (the SDK's entry
// classes are not in the tree). It asks the SDK's own ad server for the zone's ad through the
// ADSERVER adapter of the SDK copy in the tree (PrineRelAdserverFullScreenAdapter) and tells the
// callback on the main thread: ready, or no fill when the ad server has no ad for the zone (or
// can't be reached); a shown ad reports its completion (the reward) and its dismissal.
package prinerel.sdk;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelFullScreenCallBack;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PrineRelInterstitial {

    private static final String NETWORK = "ADSERVER";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private PrineRelFullScreenCallBack fullScreenCallBack;
    private PrineRelFullScreenInterface adapter;
    private boolean rewarded;
    private boolean showWhenLoaded;
    private boolean loaded;
    private boolean destroyed;

    public PrineRelInterstitial(Activity activity, String zoneId, PrineRelFullScreenCallBack fullScreenCallBack) {
        PrineRel.getInstance().start(activity);
        this.zoneId = zoneId;
        this.fullScreenCallBack = fullScreenCallBack;
    }

    /**
     * Asks for an ad, unless one is loading or loaded. An ad to show as soon as it loads is asked
     * for as an interstitial; one preloaded to show later, on the user's request, as a rewarded
     * video.
     */
    public void refreshAd(boolean showWhenLoaded) {
        if (destroyed || adapter != null) {
            return;
        }
        this.showWhenLoaded = showWhenLoaded;
        rewarded = !showWhenLoaded;
        PrineRelFullScreenInterface loading = PrineRelAdNetworkManager.getInstance().createFullScreenAdapter(NETWORK);
        loading.mBannerResponseItem = new PrineRelBannerResponseItem(NETWORK, zoneId, 0);
        loading.setListener(new PrineRelFullScreenInterface.Listener() {
            @Override
            public void onReady(PrineRelFullScreenInterface ready) {
                onMain(() -> {
                    loaded = true;
                    if (fullScreenCallBack != null) {
                        fullScreenCallBack.onReady(NETWORK, 0);
                    }
                    if (PrineRelInterstitial.this.showWhenLoaded) {
                        show();
                    }
                });
            }

            @Override
            public void onFail(PrineRelFullScreenInterface failed, int errorCode, String message) {
                onMain(() -> {
                    adapter = null;
                    if (fullScreenCallBack != null) {
                        fullScreenCallBack.onFail(PrineRelView.AD_ERROR_NO_FILL);
                    }
                });
            }

            @Override
            public void onFailToShow(PrineRelFullScreenInterface failed, String message) {
                onMain(() -> {
                    if (fullScreenCallBack != null) {
                        fullScreenCallBack.onDismiss(message);
                    }
                });
            }

            @Override
            public void onDismiss(PrineRelFullScreenInterface dismissed) {
                onMain(() -> {
                    loaded = false;
                    adapter = null;
                    if (fullScreenCallBack != null) {
                        fullScreenCallBack.onDismiss(NETWORK);
                    }
                });
            }

            @Override
            public void onComplete(PrineRelFullScreenInterface completed) {
                onMain(() -> {
                    if (fullScreenCallBack != null) {
                        fullScreenCallBack.onComplete(NETWORK);
                    }
                });
            }

            @Override
            public void onClick(PrineRelFullScreenInterface clicked) {
            }

            @Override
            public void onImpression(PrineRelFullScreenInterface shown) {
            }
        });
        adapter = loading;
        if (rewarded) {
            loading.loadVideo();
        } else {
            loading.loadInterstitial();
        }
    }

    private void onMain(Runnable runnable) {
        mainHandler.post(() -> {
            if (!destroyed) {
                runnable.run();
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
        return loaded && !destroyed;
    }

    public boolean isReadyToShow() {
        return isLoaded();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Shows the loaded ad; without one nothing is shown.
     */
    public void show() {
        if (!isLoaded() || adapter == null) {
            return;
        }
        if (rewarded) {
            adapter.showVideo();
        } else {
            adapter.showInterstitial();
        }
    }

    public void destroy() {
        destroyed = true;
        if (adapter != null && adapter.mAd1 != null) {
            if (rewarded) {
                adapter.destroyVideo();
            } else {
                adapter.destroyInterstitial();
            }
        }
        adapter = null;
    }
}
