// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView; the public API is
// not served here). There is no ad server: a load reports no fill to the listener and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdView extends ViewGroup {

    private AdListener adListener;
    private boolean loading;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are ignored here, while the SDK throws from loadAd unless both were set
     * first.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Reports no fill to the listener on the main thread, unless the view is destroyed first.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Null, as no ad is ever loaded.
     */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // no ad, so no child to lay out
    }
}
