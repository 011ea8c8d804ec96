/*
 * Handles JavaScript dialogs and pop-up window requests raised by ad web content. Alert, confirm,
 * prompt and before-unload dialogs are confirmed at once and reported as handled, so no dialog
 * appears and the page script carries on. A new window is created only when a user gesture caused
 * the request. That window is a blank WebView handed back through the transport message, and every
 * URL it tries to load goes to the listener's click callback instead of being shown.
 */
package prinerel.sdk.aasads.html;

import android.content.Context;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

class AASHtmlWebChromeClient extends WebChromeClient {

    private final Context mContext;
    private final BaseWebViewListener mBaseWebViewListener;

    public AASHtmlWebChromeClient(Context context, BaseWebViewListener baseWebViewListener) {
        mContext = context;
        mBaseWebViewListener = baseWebViewListener;
    }

    @Override
    public boolean onJsAlert(
            @NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
        // Confirming is like pressing OK, and returning true tells the WebView the dialog was
        // handled, so nothing is drawn on screen.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(
            @NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(@NonNull WebView view,
                              @NonNull String url,
                              @NonNull String message,
                              @NonNull String defaultValue,
                              @NonNull JsPromptResult result) {
        // The prompt is confirmed without a value, so no user input is ever supplied to the
        // script.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(
            @NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
        consoleMessage.message();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {

        // Script-initiated pop-ups without a user gesture are refused, and returning false reports
        // that no window was created.
        if (!isUserGesture) {
            return false;
        }

        WebView newWebView = new WebView(mContext);
        WebSettings webSettings = newWebView.getSettings();
        // JavaScript is on so that scripts in the opened page can run before they navigate to the
        // real target.
        webSettings.setJavaScriptEnabled(true);
        newWebView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mBaseWebViewListener != null && url != null) {
                    mBaseWebViewListener.onClicked(url);
                }

                // Every navigation is swallowed, so the pop-up never renders anything; a null URL
                // is dropped without a callback.
                return true;
            }
        });

        // The message's obj carries the transport; once the new view is set and the message is
        // sent, the WebView finishes opening the window.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }
}
