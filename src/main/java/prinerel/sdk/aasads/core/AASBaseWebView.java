/*
 * A WebView base class. On construction it blocks file and content access from loaded pages. It
 * also installs a chrome client that answers every JavaScript dialog itself, so no alert, confirm,
 * prompt or before-unload box is shown. Third-party cookie acceptance is reapplied on each attach
 * to a window. destroy detaches the view once, then tears it down either at once or, with
 * delayDestroy set, one second later on the main thread.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class AASBaseWebView extends WebView {

    /**
     * Set by the first destroy call, so repeated calls return early and the WebView teardown runs
     * only once.
     */
    protected boolean mIsDestroyed;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, destroy defers the WebView teardown by 1000 ms instead of running it immediately.
     */
    protected boolean delayDestroy = false;

    /**
     * Runs the plain WebView teardown, skipping the guard in the override; only the delayed post
     * in destroy calls it.
     */
    private void delayedDestroy() {
        super.destroy();
    }

    /**
     * Static helper: with clearOnPause it stops any load and replaces the page before pausing the
     * given view.
     */
    public static void onPause(@NonNull WebView webView, boolean clearOnPause) {
        if (clearOnPause) {
            webView.stopLoading();
            webView.loadUrl("");
        }
        webView.onPause();
    }

    public AASBaseWebView(Context context) {
        // The application context keeps the view from holding a reference to an Activity.
        super(context.getApplicationContext());
        restrictDeviceContentAccess();
        setDisableJSChromeClient(this);
    }

    private void restrictDeviceContentAccess() {
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public void destroy() {
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        // The view is detached from its parent and emptied of child views before the WebView
        // itself is torn down.
        AASUtil.removeFromParent(this);
        this.removeAllViews();

        if (delayDestroy) {
            final AASBaseWebView webView = this;
            // The handler is bound to the main looper, so the deferred teardown runs on the UI
            // thread after 1000 ms.
            handler.postDelayed(() -> webView.delayedDestroy(), 1000);
        } else {
            super.destroy();
        }
    }

    public void enableJavascriptCaching() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // LOAD_DEFAULT serves valid cached content and goes to the network when it is missing or expired.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void manageThirdPartyCookies(@NonNull WebView webView) {
        // Acceptance follows showPersonalizedAds, which in the shown manager always returns true.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, AASConfigurationManager.getInstance().showPersonalizedAds());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied on every attach, so a changed setting takes effect the next time the view
        // enters a window.
        manageThirdPartyCookies(this);
    }

    public void setDisableJSChromeClient(@NonNull WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                // Confirming the result and returning true marks the dialog as handled, so the
                // page continues as if OK were pressed and nothing is displayed.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull String defaultValue, @NonNull JsPromptResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                result.confirm();
                return true;
            }
        });
    }
}
