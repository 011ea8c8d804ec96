// Stand-in for the Prinerel ad SDK's full-screen ad callback (the SDK's entry classes are not in
// the tree).
package prinerel.sdk.listener;

public abstract class PrineRelFullScreenCallBack {

    /**
     * Revenue of one shown ad, as the SDK reports it.
     */
    public static class PrineRelImpressionData {
        public Double ecpm;
        public Double revenue;
        public String currency;
    }

    public void onReady(String network, int ecpm) {
    }

    public void onFail(int errorCode) {
    }

    /**
     * A shown rewarded ad was watched to its end: the reward is earned.
     */
    public void onComplete(String network) {
    }

    public void onDismiss(String message) {
    }
}
