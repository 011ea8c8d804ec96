// Stand-in for the Prinerel ad SDK's banner and native network adapter base (the SDK's interfaces
// are not in the tree). The adapter loads one ad of its network for a waterfall item and reports
// the result to the owner set with setListener (PrineRelView).
package prinerel.sdk.interfaces;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class PrineRelBannerInterface {

    /** The network's loaded ad, set by the adapter before it reports ready. */
    public Object mAd;
    public PrineRelBannerResponseItem mBannerResponseItem;
    /** Whether an ad came in already, so that the next one is a refresh. */
    public boolean hasResponse;

    private Listener listener;

    /**
     * What the owner of an adapter hears.
     */
    public interface Listener {
        void onReady(PrineRelBannerInterface adapter);

        void onFail(PrineRelBannerInterface adapter, int errorCode, String message);

        void onClick(PrineRelBannerInterface adapter);

        void onImpression(PrineRelBannerInterface adapter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void destroyBanner();

    public abstract View getBannerAdView(WeakReference<Activity> activity);

    public abstract boolean loadBanner(WeakReference<Activity> activity);

    public void destroyNative() {
    }

    public String getAdData() {
        return "";
    }

    public String getAdInfo() {
        return "";
    }

    public View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activity, ViewGroup parent) {
        return null;
    }

    public boolean isActivityRequiredForLoad(Activity activity) {
        return true;
    }

    public boolean isSafeForCache() {
        return false;
    }

    /**
     * A network without native ads starts no load.
     */
    public boolean loadNative(WeakReference<Activity> activity) {
        return false;
    }

    public void pauseBanner() {
    }

    public void pauseNative() {
    }

    public void resumeBanner() {
    }

    public void resumeNative() {
    }

    protected void onAmrRequested(PrineRelBannerResponseItem item) {
        PrineRelLog.i(item.Network + " ad requested for zone " + item.AdSpaceId);
    }

    protected void onAmrReady() {
        hasResponse = true;
        if (listener != null) {
            listener.onReady(this);
        }
    }

    protected void onAmrAdRefreshed() {
        onAmrReady();
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        onAmrFail(item, 0, message);
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, int errorCode, String message) {
        PrineRelLog.w(item.Network + " ad failed for zone " + item.AdSpaceId + ": " + errorCode + " " + message);
        if (listener != null) {
            listener.onFail(this, errorCode, message);
        }
    }

    protected void onAmrClick() {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    protected void onAdNetworkImpression() {
        if (listener != null) {
            listener.onImpression(this);
        }
    }
}
