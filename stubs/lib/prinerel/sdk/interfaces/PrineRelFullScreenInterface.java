// Stand-in for the Prinerel ad SDK's full-screen (interstitial and rewarded) network adapter base
// (the SDK's interfaces are not in the tree). The adapter loads and shows one ad of its network for
// a waterfall item and reports to the owner set with setListener (PrineRelInterstitial).
package prinerel.sdk.interfaces;

import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public abstract class PrineRelFullScreenInterface {

    /** The network's loaded ad, set by the adapter before it reports ready. */
    public Object mAd1;
    public PrineRelBannerResponseItem mBannerResponseItem;
    /** Whether one adapter serves every zone of the network, or its interstitial and rewarded ads. */
    public boolean isSingleton;
    public boolean isSingletonForIntAndRewardedBoth;

    private Listener listener;

    /**
     * What the owner of an adapter hears.
     */
    public interface Listener {
        void onReady(PrineRelFullScreenInterface adapter);

        void onFail(PrineRelFullScreenInterface adapter, int errorCode, String message);

        void onFailToShow(PrineRelFullScreenInterface adapter, String message);

        void onDismiss(PrineRelFullScreenInterface adapter);

        void onComplete(PrineRelFullScreenInterface adapter);

        void onClick(PrineRelFullScreenInterface adapter);

        void onImpression(PrineRelFullScreenInterface adapter);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void destroyInterstitial();

    public abstract void destroyVideo();

    public abstract void loadInterstitial();

    public abstract void loadVideo();

    public abstract void showInterstitial();

    public abstract void showVideo();

    public String getAdData() {
        return "";
    }

    public String getAdInfo() {
        return "";
    }

    protected void onAmrReady() {
        if (listener != null) {
            listener.onReady(this);
        }
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, String message) {
        onAmrFail(item, 0, message);
    }

    protected void onAmrFail(PrineRelBannerResponseItem item, int errorCode, String message) {
        PrineRelLog.w(item.Network + " full-screen ad failed for zone " + item.AdSpaceId + ": " + errorCode + " " + message);
        if (listener != null) {
            listener.onFail(this, errorCode, message);
        }
    }

    protected void onAmrFailToShow(PrineRelBannerResponseItem item, String message) {
        if (listener != null) {
            listener.onFailToShow(this, message);
        }
    }

    protected void onAmrDismiss() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    protected void onAmrComplete() {
        if (listener != null) {
            listener.onComplete(this);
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
