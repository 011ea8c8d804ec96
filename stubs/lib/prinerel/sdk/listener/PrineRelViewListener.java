// Stand-in for the Prinerel ad SDK's banner view listener (the SDK's entry classes are not in the
// tree).
package prinerel.sdk.listener;

import android.view.View;

public interface PrineRelViewListener {

    void onReady(String network, int ecpm, View adView);

    void onFail(int errorCode);

    void onAdRevenuePaid(PrineRelFullScreenCallBack.PrineRelImpressionData impressionData);
}
