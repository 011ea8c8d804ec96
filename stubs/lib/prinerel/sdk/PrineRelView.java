// Stand-in for the Prinerel ad SDK's banner view (the SDK's entry classes are not in the tree).
// There is no ad server here: a load reports no fill to the listener and no ad view is made.
package prinerel.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import prinerel.sdk.listener.PrineRelViewListener;

public class PrineRelView {

    /**
     * The SDK's no-fill error code (AASDefinition.ERR_NO_FILL in the SDK copy in the tree).
     */
    public static final int AD_ERROR_NO_FILL = 1;

    private final int adSize;
    private final PrineRelViewListener listener;
    private boolean destroyed;

    public PrineRelView(Activity activity, String zoneId, int adSize, PrineRelViewListener listener, PrineRelViewBinder binder) {
        this.adSize = adSize;
        this.listener = listener;
    }

    /**
     * Reports no fill to the listener on the main thread, unless the view is destroyed first.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onFail(AD_ERROR_NO_FILL);
            }
        });
    }

    public int getAdSize() {
        return adSize;
    }

    /**
     * No ad is ever shown, so there is no ad view.
     */
    public View getView() {
        return null;
    }

    public void pause() {
        // nothing is loaded or refreshed, so there is nothing to pause
    }

    public void resume() {
        // nothing is loaded or refreshed, so there is nothing to resume
    }

    public void destroy() {
        destroyed = true;
    }
}
