/*
 * Receives JSON commands from a web page through the JavaScript bridge and runs the native action
 * they name. executeNativeByEvent parses the eventType and either hands deeplinks and URLs to
 * registered app callbacks or launches them as intents. It also handles force updates and
 * background-location prompts. Most handled events end in closeWebview, which clears web storage
 * and cookies and then tells the listener "close". Unknown or malformed input is reported through
 * requestSender.sendErrorEvent under "webWidget".
 */
package com.obsalio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import org.json.JSONObject

class WebAppInterface(var mContext: Context, var requestSender: RequestSender, var listener: WebActionListener?, var logger: ObsalioLogger) {
    @JavascriptInterface
    fun executeNativeByEvent(jsonData: String) {
        // This default message is what gets reported when the JSON does not parse or when
        // eventType is missing.
        var errorMsg = "Invalid json received from template. (executeNativeByEvent)"
        try {
            val `object` = JSONObject(jsonData)
            var appManage = false
            // JSONObject.getBoolean also accepts the strings "true" or "false". Any other value,
            // such as "yes", throws, and that throw is turned into false here.
            if (`object`.has(KEY_APP_MANAGE)) {
                try {
                    appManage = `object`.getBoolean(KEY_APP_MANAGE)
                } catch (e: Exception) {
                    appManage = false
                }
            }
            if (`object`.has(KEY_EVENT_TYPE)) {
                when (`object`.getString(KEY_EVENT_TYPE)) {
                    EVENT_OPEN_DEEPLINK -> {
                        if (`object`.has(KEY_DEEPLINK)) {
                            val deeplink = `object`.getString(KEY_DEEPLINK)
                            // App handling needs both a registered callback and app_manage true.
                            // Otherwise the deeplink is launched directly, and the webview closes
                            // in either case.
                            if (Obsalio.nmWebWidgetCallbacks != null && appManage) {
                                logger.i("Deeplink was handled by the app!")
                                Obsalio.nmWebWidgetCallbacks.onDeeplinkTriggered(deeplink)
                            } else {
                                openDeeplink(deeplink)
                            }
                            closeWebview()
                        } else {
                            // A missing deeplink is reported and the method returns, so the
                            // webview stays open.
                            errorMsg = "Missing deeplink key! (executeNativeByEvent)"
                            requestSender.sendErrorEvent("webWidget", errorMsg)
                        }
                        // Each handled branch returns, so falling out of the when means the
                        // eventType matched none of the five known events.
                        return
                    }
                    EVENT_OPEN_URL -> {
                        if (`object`.has(KEY_URL)) {
                            val url = `object`.getString(KEY_URL)
                            if (Obsalio.nmWebWidgetCallbacks != null && appManage) {
                                logger.i("Url was handled by the app!")
                                Obsalio.nmWebWidgetCallbacks.onOpenUrlTriggered(url)
                            } else {
                                openWebUrl(url)
                            }
                            closeWebview()
                        } else {
                            errorMsg = "Missing url key! (executeNativeByEvent)"
                            requestSender.sendErrorEvent("webWidget", errorMsg)
                        }
                        return
                    }
                    EVENT_CLOSE_WEB_VIEW -> {
                        closeWebview()
                        return
                    }
                    EVENT_FORCE_UPDATE -> {
                        executeForceUpdate()
                        return
                    }
                    EVENT_BG_LOCATION_PROMPT -> {
                        // get returns Any, so only the exact string "allow" starts the permission
                        // screen. Any other action, or none, just closes.
                        if (`object`.has(KEY_ACTION) && `object`[KEY_ACTION] == ACTION_ALLOW) {
                            logger.d("Background permission widget allow was clicked.")
                            mContext.startActivity(ObsalioActivityPermission.newIntent(mContext, ObsalioActivityPermission.BACKGROUND_LOCATION_PERMISSION))
                        } else if (`object`.has(KEY_ACTION) && `object`[KEY_ACTION] == ACTION_DISMISS) {
                            logger.d("Background permission widget dismiss was clicked.")
                        }
                        closeWebview()
                        return
                    }
                }
                errorMsg = "Invalid key received from template. (executeNativeByEvent)"
                requestSender.sendErrorEvent("webWidget", errorMsg)
            } else {
                requestSender.sendErrorEvent("webWidget", errorMsg)
            }
        } catch (e: Exception) {
            logger.e(errorMsg, e)
            requestSender.sendErrorEvent("webWidget", errorMsg)
        }
    }

    private fun closeWebview() {
        // WebStorage and CookieManager are app-wide instances, so this clears data for every
        // WebView in the process, not just this one.
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
        // flush writes the cookie removal to storage before the listener is told to close.
        CookieManager.getInstance().flush()
        listener?.onActionTriggered("close")
    }

    private fun executeForceUpdate() {
        // A missing provider component aborts the whole update, even though it is only read in the
        // fallback path.
        if (Obsalio.nmProviderComponent == null) {
            logger.e("Obsalio Provider component not found!! Force update will failed. Reason :: unable to find provider")
            return
        }
        val appPackageName = mContext.packageName
        if (appPackageName.isNullOrEmpty()) {
            return
        }
        try {
            // The market: scheme is tried first. If no app handles it, ActivityNotFoundException
            // switches to the provider's marketUrl.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            val marketUrl = Obsalio.nmProviderComponent.marketUrl
            // The package name is appended directly, so marketUrl must already end at the point
            // where the id belongs.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + appPackageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }

    private fun openDeeplink(deeplink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TOP plus NEW_TASK lets a non-Activity context start the target and drop
            // activities above an existing instance of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mContext.startActivity(intent)
        } catch (anfe: Exception) {
            val logMessage = "Deeplink could not be opened because there is no matching scheme or application. (executeNativeByEvent)"
            // Launch failures go to the log event reporter with code "deeplinkNoHandler" instead
            // of sendErrorEvent.
            NMSDKModule.getLogEventReporter().report("webWidget", logMessage, "deeplinkNoHandler")
        }
    }

    private fun openWebUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (anfe: Exception) {
            val logMessage = "There is no browser app found to open url. (executeNativeByEvent)"
            NMSDKModule.getLogEventReporter().report("webWidget", logMessage, "noBrowser")
        }
    }

    companion object {
        /**
         * Key and value strings that must match the JSON the web template sends. Note that
         * KEY_ACTION reads the field "actionType".
         */
        const val ACTION_DISMISS: String = "dismiss"
        const val ACTION_ALLOW: String = "allow"
        const val KEY_DEEPLINK = "deeplink"
        const val KEY_URL = "url"
        const val KEY_EVENT_TYPE = "eventType"
        const val KEY_ACTION = "actionType"
        const val KEY_APP_MANAGE = "app_manage"
        const val EVENT_OPEN_DEEPLINK = "open_deeplink"
        const val EVENT_OPEN_URL = "open_url"
        const val EVENT_CLOSE_WEB_VIEW = "close_webview"
        const val EVENT_FORCE_UPDATE = "force_update"
        const val EVENT_BG_LOCATION_PROMPT = "bg_location_prompt"
    }
}
