// Stand-in for the Obsalio push SDK's action manager (the SDK's core classes are not in the tree): it
// carries out what a push, a button, a slide or a popup's page asks for. An action is JSON with its
// type under "at": 1 opens a link into the app (the app's launcher gets it, as a menu link or a
// content URL), 2 opens a web page in the browser, 6 shows a popup page and 7 a web widget
// (ObsalioWebViewPopupActivity, loading the action's "url" or "html"); 0 does nothing.
package com.obsalio

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.google.gson.JsonObject

internal class ActionManager {

    enum class ActionSource { CLICKED_PUSH, RECEIVED_POPUP, OTHER }

    fun getActionType(action: JsonObject?): Int = action?.get(KEY_TYPE)?.asInt ?: ACTION_NONE

    /** Only a browser page opens without the app. */
    fun shouldHandleNotificationInBackground(action: JsonObject?): Boolean = getActionType(action) == ACTION_URL

    @JvmOverloads
    fun performAction(
        context: Context,
        action: JsonObject?,
        source: ActionSource = ActionSource.OTHER,
        popup: Popup? = null,
        callback: (() -> Unit)? = null
    ) {
        val type = getActionType(action)
        try {
            when (type) {
                ACTION_DEEPLINK -> context.startActivity(launchIntent(context).setData(Uri.parse(action!!.get(KEY_URL).asString))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                ACTION_URL -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action!!.get(KEY_URL).asString))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                ACTION_POPUP, ACTION_WEB_WIDGET -> context.startActivity(
                    BaseWebViewActivity.newIntent(context, ObsalioWebViewPopupActivity::class.java, popup ?: Popup(action!!, type == ACTION_WEB_WIDGET))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: ActivityNotFoundException) {
            NMSDKModule.getLogEventReporter().report("deeplink", "No activity opens the action's link.", NMLogEventReporter.SCOPE_DEEPLINK_NO_HANDLER)
        }
        callback?.invoke()
    }

    fun openApp(context: Context) {
        context.startActivity(launchIntent(context))
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun handleWebContent(
        webView: WebView,
        callback: ObsalioWebViewCallback,
        listener: WebActionListener,
        popup: Popup,
        host: WebViewLoadingHost,
        onFailure: () -> Unit
    ) {
        val context = webView.context
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ObsalioWebViewClient(context, this, callback, listener, popup.isWebWidget, host)
        webView.addJavascriptInterface(WebAppInterface(context, NMSDKModule.getRequestSender(), listener, NMSDKModule.getLogger()), JS_INTERFACE)
        val url = popup.action.get(KEY_URL)?.asString
        val html = popup.action.get(KEY_HTML)?.asString
        when {
            url != null -> webView.loadUrl(url)
            html != null -> webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            else -> onFailure()
        }
    }

    private fun launchIntent(context: Context): Intent =
        (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    companion object {
        const val KEY_TYPE = "at"
        const val KEY_URL = "url"
        const val KEY_HTML = "html"
        const val JS_INTERFACE = "ObsalioNative"
        const val ACTION_NONE = 0
        const val ACTION_DEEPLINK = 1
        const val ACTION_URL = 2
        const val ACTION_POPUP = 6
        const val ACTION_WEB_WIDGET = 7

        @JvmStatic
        fun isShowWebWidgetAction(pushObject: ObsalioPushObject): Boolean =
            pushObject.pushAction?.get(KEY_TYPE)?.asInt == ACTION_WEB_WIDGET
    }
}
