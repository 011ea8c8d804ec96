/*
 * Drives SDK web content in a WebView. Main-frame URLs with the custom prefix are turned into SDK
 * actions, and the client controls an optional host's loading indicator, close-button failsafe and
 * failure dismissal. processUrlLoading parses a custom URL as a JSON array of action objects and
 * passes each one to ActionManager; any other URL goes to the callback. loadingFinished and
 * redirect let onPageFinished tell the final page from redirects. mainWebContentDidLoad makes
 * later errors only hide the indicator. didDismissForLoadFailure finishes the host at most once
 * and silences later page events.
 */
package com.obsalio

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import com.google.gson.JsonParser
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale

internal class ObsalioWebViewClient(
    private val context: Context,
    private val actionManager: ActionManager,
    private val obsalioWebViewCallback: ObsalioWebViewCallback?,
    private val webActionListener: WebActionListener?,
    private val isWebWidget: Boolean,
    private val loadingHost: WebViewLoadingHost?
) : WebViewClient() {

    /**
     * Set once the final page has finished loading; after that, errors no longer dismiss the host.
     */
    private var mainWebContentDidLoad = false
    private var loadingFinished = true
    /**
     * Set when a new navigation starts before the previous one finished, so the next
     * onPageFinished is treated as a redirect step.
     */
    private var redirect = false
    private var didDismissForLoadFailure = false

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean =
        super.shouldOverrideUrlLoading(view, url)

    /** @return true if the URL carried custom SDK actions; otherwise the callback's or the default decision. */
    private fun processUrlLoading(view: android.webkit.WebView, urlString: String): Boolean {
        // Example: a page starts (loadingFinished becomes false), then a redirect is intercepted
        // here, which sets redirect to true. The first onPageFinished takes the else branch and
        // clears redirect. The next onPageFinished then marks the content as loaded.
        if (!loadingFinished) {
            redirect = true
        }
        loadingFinished = false

        var decodedUrl = urlString
        // If decoding fails, the raw URL is kept. The decoded form is also what the callback and
        // super receive.
        try {
            decodedUrl = URLDecoder.decode(urlString, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        } catch (e: IllegalArgumentException) {
        }

        if (decodedUrl.startsWith(CUSTOM_PROTOCOL_PREFIX)) {
            val jsonString = decodedUrl.substring(CUSTOM_PROTOCOL_PREFIX.length)
            val jsonArray = JsonParser().parse(jsonString).asJsonArray

            for (elem in jsonArray) {
                val actionObj = elem.asJsonObject
                if (actionObj.has(ACTION_CLOSE) && !actionObj.get(ACTION_CLOSE).isJsonNull &&
                    actionObj.get(ACTION_CLOSE).asString == "true"
                ) {
                    webActionListener?.onActionTriggered(ACTION_CLOSE)
                }
                actionManager.performAction(context, actionObj, ActionManager.ActionSource.OTHER, null, null)
            }
            // Returning true stops the WebView from trying to load the custom URL itself.
            return true
        }

        // With no callback, the WebViewClient default decides.
        return obsalioWebViewCallback?.shouldOverrideUrlLoading(view, decodedUrl)
            ?: super.shouldOverrideUrlLoading(view, decodedUrl)
    }

    override fun onPageCommitVisible(view: android.webkit.WebView, url: String) {
        super.onPageCommitVisible(view, url)
        loadingHost?.hideLoadingIndicator()
        obsalioWebViewCallback?.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        // Once the host has been finished after a failure, no indicator, failsafe or load
        // callbacks run.
        if (didDismissForLoadFailure) {
            // The host was already finished after a load failure.
            return
        }
        if (!redirect) {
            loadingFinished = true
        }

        if (loadingFinished && !redirect) {
            mainWebContentDidLoad = true
            loadingHost?.hideLoadingIndicator()
            // The final load cancels the pending failsafe and removes any failsafe close button
            // already shown.
            loadingHost?.cancelCloseButtonFailsafe()
            loadingHost?.dismissFailsafeCloseButton()
            obsalioWebViewCallback?.onPageLoaded(view, url)
            val callbacks = Obsalio.nmWebWidgetCallbacks
            // Web-widget shown events fire only for clients created as web widgets.
            if (callbacks != null && isWebWidget) {
                callbacks.onWebWidgetShown(url)
            }
        } else {
            redirect = false
        }
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadingFinished = false
        // Each page start shows the indicator and schedules the failsafe close button; a
        // successful final load undoes both.
        loadingHost?.showLoadingIndicator()
        loadingHost?.scheduleCloseButtonFailsafe()
    }

    private fun dismissDueToLoadFailure() {
        if (didDismissForLoadFailure) return
        // Without a host nothing is dismissed, and the flag stays false.
        val host = loadingHost ?: return
        didDismissForLoadFailure = true
        host.hideLoadingIndicator()
        host.cancelCloseButtonFailsafe()
        host.finishDueToLoadFailure()
    }

    override fun onReceivedError(
        view: android.webkit.WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Only main-frame errors count; subresource errors never affect the host.
        if (loadingHost == null || didDismissForLoadFailure || !request.isForMainFrame) return
        // Aborted or cancelled navigations only hide the indicator and do not dismiss.
        if (isCancelledNavigationError(error)) {
            loadingHost.hideLoadingIndicator()
            return
        }
        // Once the main page has loaded, an error only hides the loading indicator.
        if (mainWebContentDidLoad) {
            loadingHost.hideLoadingIndicator()
            return
        }
        dismissDueToLoadFailure()
    }

    override fun onReceivedHttpError(
        view: android.webkit.WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (loadingHost == null || didDismissForLoadFailure) return
        // Unlike onReceivedError, an HTTP error after the main content has loaded does nothing at
        // all, not even hiding the indicator.
        if (mainWebContentDidLoad) return
        if (!request.isForMainFrame) return
        // Example: a main-frame 404 before the load completes finishes the host, while a 302 is
        // ignored.
        if (errorResponse.statusCode >= 400) {
            dismissDueToLoadFailure()
        }
    }

    // Detaches and destroys the crashed WebView before dismissing the host.
    override fun onRenderProcessGone(
        view: android.webkit.WebView,
        detail: RenderProcessGoneDetail
    ): Boolean {
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
        dismissDueToLoadFailure()
        // Returning true tells the WebView the render process loss was handled, so the app process
        // is not killed.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: android.webkit.WebView,
        request: WebResourceRequest
    ): Boolean {
        // Subframe navigations skip the custom-protocol handling and go straight to the default
        // behaviour.
        if (!request.isForMainFrame) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        val uri = request.url ?: return super.shouldOverrideUrlLoading(view, request)
        return processUrlLoading(view, uri.toString())
    }

    companion object {
        private const val ACTION_CLOSE = "close"
        private const val CUSTOM_PROTOCOL_PREFIX = "nmcustomprotocol://?"

        /**
         * Whether the error describes an aborted or cancelled navigation, which is not
         * treated as a load failure.
         */
        private fun isCancelledNavigationError(error: WebResourceError): Boolean {
            // An error with no description counts as a real failure.
            val desc = error.description?.toString() ?: return false
            val lower = desc.lowercase(Locale.US)
            // The match is case-insensitive and by substring; for example "net::ERR_ABORTED" or
            // any text containing "cancel" returns true.
            return lower.contains("err_aborted") || lower.contains("cancel")
        }
    }
}
