/*
 * Intercepts navigation in an ad WebView and turns it into listener callbacks. Ad pages signal the
 * SDK by navigating to "aas:" URLs whose path names an action, such as click, load failure, assets
 * valid, resize or video event, and those navigations are always swallowed. The loaded callback
 * fires only after both the page-finished event and the assets-valid signal have arrived, in
 * either order. Other URLs count as clicks only while the web view reports a pending user click,
 * and that click is reset once it is forwarded.
 */
package prinerel.sdk.aasads.html;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AASHtmlWebViewClient extends WebViewClient {

    private final BaseWebViewListener mBaseWebViewListener;

    private final AASBaseHtmlWebView mHtmlWebView;
    private final Context mContext;

    /**
     * Two independent readiness flags, each set once and never cleared, which sendLoadedCallBack
     * combines.
     */
    private boolean onPageFinished;
    private boolean assetsValid;

    public AASHtmlWebViewClient(AASBaseHtmlWebView htmlWebView, BaseWebViewListener baseWebViewListener) {
        mHtmlWebView = htmlWebView;
        mContext = htmlWebView.getContext();
        mBaseWebViewListener = baseWebViewListener;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        onPageFinished = true;
        sendLoadedCallBack();
    }

    /**
     * Called from both signal handlers so whichever arrives second triggers onLoaded; because the
     * flags stay true, a later page finish fires it again.
     */
    private void sendLoadedCallBack() {
        if (assetsValid && onPageFinished && mBaseWebViewListener != null)
            mBaseWebViewListener.onLoaded(mHtmlWebView);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            if (url.startsWith("aas:")) {
                if (url.contains("//clicked")) {
                    if (mHtmlWebView.wasClicked()) {
                        if (mBaseWebViewListener != null)
                            mBaseWebViewListener.onClicked(url.replace("aas://clicked//", ""));
                        mHtmlWebView.onResetUserClick();
                    }
                } else if (url.contains("//failLoad")) {
                    mHtmlWebView.stopLoading();
                    if (mBaseWebViewListener != null)
                        mBaseWebViewListener.onFailedToLoad(101);
                } else if (url.contains("//assetsvalid")) {
                    assetsValid = true;
                    sendLoadedCallBack();
                } else if (url.contains("//complete")) {
                    // completion needs no handling here
                } else if (url.contains("//log/")) {
                    Log.w("AASLOG", "Log event : " + url);
                } else if (url.contains("//endcardinview")) {
                    mHtmlWebView.stopLoading();
                    if (mBaseWebViewListener != null)
                        mBaseWebViewListener.onSkip();
                } else if (url.contains("//resize/")) {
                    try {
                        if (mBaseWebViewListener != null) {
                            int lastSlash = url.lastIndexOf('/');
                            int height = Integer.parseInt(url.substring(lastSlash + 1));
                            mBaseWebViewListener.onContentSizeChanged(height);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("//videoevent")) {
                    try {
                        if (mBaseWebViewListener != null) {
                            url = url.replace("aas://", "");
                            String[] splitted = url.split("/");
                            if (splitted.length >= 5) {
                                double vequence = Double.parseDouble(splitted[2]);
                                double vduration = Double.parseDouble(splitted[4]);
                                mBaseWebViewListener.onVideoDuration(vduration, vequence);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Returning true stops the WebView from loading any "aas:" URL, including ones
                // that match no action.
                return true;
            } else if (mHtmlWebView.wasClicked()) {
                if (mBaseWebViewListener != null)
                    mBaseWebViewListener.onClicked(url);

                mHtmlWebView.onResetUserClick();

                return true;
            }
        }

        // Links without a user click, and null URLs, load inside the web view as normal.
        return false;
    }
}
