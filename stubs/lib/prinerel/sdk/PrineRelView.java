// Stand-in for the Prinerel ad SDK's banner view (the SDK's entry classes are not in the tree). It
// asks the SDK's own ad server for the zone's ad through the ADSERVER adapter of the SDK copy in
// the tree (PrineRelAdserverBannerAdapter: a banner, or a native ad laid out with the binder), and
// tells the listener on the main thread: ready with the ad in its view, or no fill when the ad
// server has no ad for the zone (or can't be reached).
package prinerel.sdk;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelAdNetworkManager;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelViewListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class PrineRelView {

    /**
     * The SDK's no-fill error code (AASDefinition.ERR_NO_FILL in the SDK copy in the tree).
     */
    public static final int AD_ERROR_NO_FILL = 1;

    private static final String NETWORK = "ADSERVER";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WeakReference<Activity> activity;
    private final String zoneId;
    private final int adSize;
    private final PrineRelViewListener listener;
    private final PrineRelViewBinder binder;
    private final FrameLayout adContainer;
    private PrineRelBannerInterface adapter;
    private boolean destroyed;

    public PrineRelView(Activity activity, String zoneId, int adSize, PrineRelViewListener listener, PrineRelViewBinder binder) {
        PrineRel.getInstance().start(activity);
        this.activity = new WeakReference<>(activity);
        this.zoneId = zoneId;
        this.adSize = adSize;
        this.listener = listener;
        this.binder = binder;
        this.adContainer = new FrameLayout(activity);
    }

    /**
     * Asks for an ad; a view that is destroyed asks for none and reports nothing.
     */
    public void load() {
        if (destroyed) {
            return;
        }
        releaseAd();
        PrineRelBannerResponseItem item = new PrineRelBannerResponseItem(NETWORK, zoneId, adSize);
        PrineRelBannerInterface loading = PrineRelAdNetworkManager.getInstance().createBannerAdapter(NETWORK);
        loading.mBannerResponseItem = item;
        loading.setListener(new PrineRelBannerInterface.Listener() {
            @Override
            public void onReady(PrineRelBannerInterface ready) {
                onMain(() -> showAd(ready));
            }

            @Override
            public void onFail(PrineRelBannerInterface failed, int errorCode, String message) {
                onMain(() -> {
                    if (failed == adapter && listener != null) {
                        listener.onFail(AD_ERROR_NO_FILL);
                    }
                });
            }

            @Override
            public void onClick(PrineRelBannerInterface clicked) {
            }

            @Override
            public void onImpression(PrineRelBannerInterface shown) {
            }
        });
        adapter = loading;
        if (binder != null) {
            loading.loadNative(activity);
        } else {
            loading.loadBanner(activity);
        }
    }

    private void showAd(PrineRelBannerInterface ready) {
        Activity current = activity.get();
        if (ready != adapter || current == null) {
            return;
        }
        View adView = binder != null
                ? ready.getNativeAdView(LayoutInflater.from(current), binder, activity, adContainer)
                : ready.getBannerAdView(activity);
        if (adView == null) {
            if (listener != null) {
                listener.onFail(AD_ERROR_NO_FILL);
            }
            return;
        }
        adContainer.removeAllViews();
        if (adView.getParent() == null) {
            adContainer.addView(adView);
        }
        if (listener != null) {
            listener.onReady(NETWORK, 0, adContainer);
        }
    }

    private void onMain(Runnable runnable) {
        mainHandler.post(() -> {
            if (!destroyed) {
                runnable.run();
            }
        });
    }

    public int getAdSize() {
        return adSize;
    }

    /**
     * The view the ad is shown in: empty until an ad is ready.
     */
    public View getView() {
        return adContainer;
    }

    public void pause() {
        if (adapter != null && adapter.mAd != null) {
            if (binder != null) {
                adapter.pauseNative();
            } else {
                adapter.pauseBanner();
            }
        }
    }

    public void resume() {
        if (adapter != null && adapter.mAd != null) {
            if (binder != null) {
                adapter.resumeNative();
            } else {
                adapter.resumeBanner();
            }
        }
    }

    public void destroy() {
        destroyed = true;
        releaseAd();
        adContainer.removeAllViews();
    }

    private void releaseAd() {
        if (adapter != null && adapter.mAd != null) {
            if (binder != null) {
                adapter.destroyNative();
            } else {
                adapter.destroyBanner();
            }
        }
        adapter = null;
    }
}
