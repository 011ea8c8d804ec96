/*
 * A base class whose two hooks do nothing; subclasses override only the ones they need, on top of
 * the SDK callback.
 */
package unnamed;

import prinerel.sdk.listener.PrineRelFullScreenCallBack;

/**
 * The app's base listener of a Prinerel rewarded ad, with the completion (reward earned) and
 * dismissal of the shown ad.
 */
public class PrinerelRewardedAdListener extends PrineRelFullScreenCallBack {

    public void onComplete(String network) {
    }

    public void onDismiss(String message) {
    }
}
