/*
 * Lets page JavaScript call into the app through an object named "dmpNativeBridge". triggerEvent
 * receives event strings on the WebView's JavaScript thread. It logs each one and posts it to
 * taskExecutor, where dispatchEvent hands non-blank payloads to the current listener.
 * getDmInternalData answers synchronously by blocking that JS thread until
 * DmInternalDataJsonSupplier produces a result. attachTo and detachFrom add and remove the
 * interface under the same name, so callers must keep those names in sync.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dailymotion.player.android.sdk.Logger;
import com.dailymotion.player.android.sdk.MainThreadPoster;
import com.dailymotion.player.android.sdk.utils.JsExposed;
import com.dailymotion.player.android.sdk.webview.PlayerWebView;
import com.dailymotion.player.android.sdk.webview.WebViewConfigBuilder;
import com.dailymotion.player.android.sdk.webview.WebViewEventSink;

import unnamed.CoroutineRunner;
import unnamed.StringChecks;
import unnamed.UnitValue;

public final class NativeBridge {

    /** The context the bridge was created with. */
    public final Context context;
    public final WebViewConfigBuilder webViewHolder;
    /** Executor on which the received events are dispatched. */
    public final MainThreadPoster taskExecutor;

    public final String tag;

    /**
     * While this is null, dispatched events are dropped silently. It is read when an event is
     * dispatched, not when it is received.
     */
    public WebViewEventSink listener;

    /**
     * Creates the bridge.
     *
     * @param context The context.
     */
    public NativeBridge(
            final Context context,
            final WebViewConfigBuilder webViewHolder,
            final MainThreadPoster taskExecutor,
            final String tag) {

        this.context = context;
        this.webViewHolder = webViewHolder;
        this.taskExecutor = taskExecutor;
        this.tag = tag;
    }

    @JavascriptInterface
    @JsExposed
    @SuppressWarnings("unused") // Used by JS interface.
    public final String getDmInternalData() {
        // runBlocking holds the calling JS thread until the supplier finishes, then casts its
        // result to String for the page.
        return (String) CoroutineRunner.runBlocking(null, new DmInternalDataJsonSupplier(this, null), 1, null);
    }

    @JavascriptInterface
    @JsExposed
    @SuppressWarnings("unused") // Used by JS interface.
    public final void triggerEvent(final String event) {
        Logger.checkMessage("[" + tag + "] Received js command: triggerEvent: " + event);
        // Posting moves handling off the JavaScript interface thread. The listener is looked up
        // later, when the task runs.
        taskExecutor.post(() -> dispatchEvent(event, this));
    }

    public final void attachTo(final PlayerWebView webView) {
        // Avoid to add the JS interface multiple times.
        webView.removeJavascriptInterface("dmpNativeBridge");
        // Registered with this bridge instance itself, so only methods marked @JavascriptInterface
        // are callable from the page.
        webView.addJavascriptInterface(this, "dmpNativeBridge");
    }

    public static void detachFrom(final WebView webView) {
        // A null WebView is tolerated and does nothing.
        if (webView != null) {
            webView.removeJavascriptInterface("dmpNativeBridge");
        }
    }

    public static final UnitValue dispatchEvent(String payload, NativeBridge bridge) {
        // Null, empty or whitespace-only payloads end here, before the listener is consulted.
        if (StringChecks.isBlank(payload)) {
            return UnitValue.INSTANCE;
        }
        // Safe call.
        WebViewEventSink webViewEventSink = bridge.listener;
        if (webViewEventSink != null) {
            // The raw payload string goes to the sink's handler unparsed.
            webViewEventSink.handler.onEvent(payload);
        }
        return UnitValue.INSTANCE;
    }
}
