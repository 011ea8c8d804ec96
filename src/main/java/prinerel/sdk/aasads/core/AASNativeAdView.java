/*
 * Wraps a caller-supplied view in a frame layout linked to one native ad object and tags it with a
 * fixed string. Content navigation and clickable-view setup are forwarded to that ad.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AASNativeAdView extends FrameLayout {

    public static final String TAG = "PRINEREL_NATIVE_TAG";
    AASNativeAd nativeAd;

    private AASNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AASNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AASNativeAdView(Context context) {
        super(context);
    }

    /**
     * This is the only public constructor, so every instance outside this class holds the given
     * child view and the given ad.
     */
    public AASNativeAdView(Context context, View view, AASNativeAd aasNativeAd) {
        super(context);
        nativeAd = aasNativeAd;
        addView(view);
        // The fixed tag lets code that walks a view hierarchy recognise native ad wrappers by
        // comparing tags.
        setTag(TAG);
    }

    public AASNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * With no ad attached this returns without doing anything.
     */
    public void goToContentUrl() {
        if (this.nativeAd == null)
            return;

        this.nativeAd.goToContentUrl();
    }

    public void setClickableViews (int[] viewIDs) {
        this.nativeAd.setClickableViews(viewIDs);
    }

}
