/*
 * A PrineRelViewListener whose callbacks all do nothing, so a subclass overrides only the events
 * it needs. It also carries a fixed duration value set once in the constructor.
 */
package unnamed;

import android.view.View;

import prinerel.sdk.listener.PrineRelFullScreenCallBack;
import prinerel.sdk.listener.PrineRelViewListener;

/**
 * The app's base listener of a Prinerel banner view; subclasses log or react per zone. The
 * duration is given at creation (the callers pass Long.MAX_VALUE).
 */
public class PrinerelViewListener implements PrineRelViewListener {

    /**
     * Public and final, so subclasses and callers read it directly.
     */
    public final long duration;

    public PrinerelViewListener(long duration) {
        this.duration = duration;
    }

    @Override
    public void onReady(String network, int ecpm, View adView) {
    }

    @Override
    public void onFail(int errorCode) {
    }

    @Override
    public void onAdRevenuePaid(PrineRelFullScreenCallBack.PrineRelImpressionData impressionData) {
    }
}
