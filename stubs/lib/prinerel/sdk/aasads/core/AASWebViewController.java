// Stand-in for the Prinerel ad server's web view controller base (missing from the SDK copy in the
// tree), which the HTML and VAST controllers extend: it holds the ad's container (the layout
// webview_container_layout with its buttons), the view the content is shown in and the listener
// of the content's events.
package prinerel.sdk.aasads.core;

import prinerel.sdk.aas.R;
import prinerel.sdk.aasads.external.AASViewabilityVendor;
import prinerel.sdk.aasads.html.BaseWebViewListener;
import prinerel.sdk.aasads.model.AASAdLoadResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Set;

public abstract class AASWebViewController {

    protected final Context mContext;
    protected final ViewGroup mDefaultAdContainer;
    protected AASBaseWebView mWebView;
    protected BaseWebViewListener mBaseWebViewListener1;
    protected int mPublisherWidthDp;

    public AASWebViewController(@NonNull Context context) {
        mContext = context;
        mDefaultAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.webview_container_layout, null, false);
    }

    /**
     * Makes the view the content is shown in and puts it into the container.
     */
    public abstract void createWebView();

    public abstract void doFillContent(@NonNull AASAdLoadResult loadResult);

    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract void onShow();

    public abstract void onSkip();

    public abstract void setDimensions(int width, int height);

    public abstract void showSkipButton(AASAdLoadResult loadResult);

    public abstract void updateCountDown(int seconds);

    public abstract void showCloseButton(AASAdLoadResult loadResult);

    /**
     * Creates the content view and fills it with the ad. The viewability vendors and the custom
     * reference data are for Open Measurement, which is not active here.
     */
    public void fillContent(@NonNull AASAdLoadResult loadResult, Set<AASViewabilityVendor> viewabilityVendors, String customReferenceData) {
        createWebView();
        doFillContent(loadResult);
    }

    public ViewGroup getAdContainer() {
        return mDefaultAdContainer;
    }

    public void setAASWebViewListener(BaseWebViewListener listener) {
        mBaseWebViewListener1 = listener;
    }

    public void setPublisherWidthDp(int publisherWidthDp) {
        mPublisherWidthDp = publisherWidthDp;
    }

    public void loadJavascript(String script) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    public void pause(boolean isSkipped) {
        if (mWebView != null) {
            AASBaseWebView.onPause(mWebView, isSkipped);
        }
    }

    public void resume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void destroy() {
        AASWebViewCache.getInstance().remove(this);
        AASUtil.removeFromParent(mDefaultAdContainer);
    }
}
