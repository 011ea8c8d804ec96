/*
 * Loads a JSON settings file from the app's assets and exposes optional, typed values read from
 * it. load opens the asset, reads all of it, parses it into a JSONObject and wraps that object. It
 * logs a read or parse failure as a warning and returns null. The SSL pin keys are read once, when
 * the object is built. The sender ids and animation styles are looked up again on each access
 * through optString.
 */
package com.obsalio

import android.content.Context
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads `obsalio-config.json` from assets.
 */
class ObsalioConfig private constructor(private val json: JSONObject) {
    /**
     * This runs in the constructor, inside load's try block. If ssl_pin_keys is present but is not
     * a JSON array, getJSONArray throws a JSONException, so load returns null for the whole
     * config.
     */
    val sslPinKeys: List<String>? = if (json.has(KEY_SSL_PIN_KEYS)) {
        ObsalioJsonUtil.getStringListFromJsonArray(json.getJSONArray(KEY_SSL_PIN_KEYS))
    } else {
        null
    }

    val firebaseSenderId: String?
        get() = optString(KEY_FIREBASE_SENDER_ID)

    val huaweiSenderId: String?
        get() = optString(KEY_HUAWEI_SENDER_ID)

    val popupAnimationStyle: ObsalioAnimationStyle
        get() = optAnimationStyle(KEY_POPUP_ANIMATION_TYPE)

    val bannerAnimationStyle: ObsalioAnimationStyle
        get() = optAnimationStyle(KEY_BANNER_ANIMATION_TYPE)

    private fun logTypeMismatch(key: String, actualValue: Any?) {
        val actualType = actualValue?.let { it::class.simpleName } ?: "null"
        NMSDKModule.logger.w("Obsalio: '$CONFIG_FILE_NAME' key '$key' should be a string, but was: $actualType")
    }

    /**
     * A missing key, a non-string value or a null from fromRawValue all fall back to DEFAULT, so
     * this never returns null.
     */
    private fun optAnimationStyle(key: String): ObsalioAnimationStyle =
        ObsalioAnimationStyle.fromRawValue(optString(key)) ?: ObsalioAnimationStyle.DEFAULT

    private fun optString(key: String): String? {
        if (!json.has(key)) return null
        val value = json.opt(key)
        // A JSON null value passes the has() check but is not a String, so it is logged as a type
        // mismatch instead of being treated as absent.
        return value as? String ?: run {
            logTypeMismatch(key, value)
            null
        }
    }

    companion object {
        private const val CONFIG_FILE_NAME = "obsalio-config.json"
        private const val KEY_SSL_PIN_KEYS = "ssl_pin_keys"
        private const val KEY_POPUP_ANIMATION_TYPE = "popup_animation_type"
        private const val KEY_BANNER_ANIMATION_TYPE = "banner_animation_type"
        private const val KEY_FIREBASE_SENDER_ID = "firebase_sender_id"
        private const val KEY_HUAWEI_SENDER_ID = "huawei_sender_id"

        @JvmStatic
        fun load(context: Context): ObsalioConfig? = try {
            val stream = context.assets.open(CONFIG_FILE_NAME)
            // use closes the reader, and the asset stream with it, once the whole file has been
            // read.
            val content = stream.bufferedReader().use { it.readText() }
            ObsalioConfig(JSONObject(content))
        } catch (e: IOException) {
            NMSDKModule.logger.w("Obsalio: '$CONFIG_FILE_NAME' could not be read. Cause: ${e.message}")
            null
        } catch (e: JSONException) {
            NMSDKModule.logger.w("Obsalio: '$CONFIG_FILE_NAME' could not be parsed. Cause: ${e.message}")
            null
        }
    }
}
