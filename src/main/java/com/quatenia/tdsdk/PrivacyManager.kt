/*
 * Tracks whether GDPR rules apply to the device and whether the user granted consent, storing both
 * as booleans in the TDSDK_PREFS shared preferences. The region flag comes from the cache or, on a
 * miss, from the ad service config endpoint, unless NetUtils reports ads restricted; either result
 * is cached. Consent is written by updateConsent. getInstance keeps one process-wide instance
 * bound to the first context passed.
 */
package com.quatenia.tdsdk

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

internal class PrivacyManager private constructor(private val context: Context) {

    private val GDPR_KEY = "is_request_in_eea_or_unknown"
    private val CONSENT_GRANTED_KEY = "consent_granted"

    companion object Companion {
        private var privacyManager: PrivacyManager? = null
        /**
         * Synchronized so concurrent first calls still create a single instance; later calls
         * ignore their context.
         */
        @Synchronized
        fun getInstance(context: Context): PrivacyManager {
            if (privacyManager == null) {
                privacyManager = PrivacyManager(context)
            }
            return privacyManager!!
        }
    }

    /**
     * Returns null when the key was never stored, letting callers tell an unknown value from
     * false; the contains check makes the default true unused.
     */
    private fun getSharedPrefValue(key: String): Boolean? {
        val sharedPreferences = context.getSharedPreferences("TDSDK_PREFS", Context.MODE_PRIVATE)
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getBoolean(key, true)
        }
        return null
    }

    /**
     * A cache miss triggers a blocking network request, which Android rejects on the main thread.
     */
    private fun isGdprRegion(): Boolean {
        val value = getSharedPrefValue(GDPR_KEY)
        if (value != null)
            return value
        else
            return updateGdprFromGoogleOnline()
    }

    @Throws(IOException::class, JSONException::class)
    private fun isGdprRegionGoogleApi(): Boolean {
        val url = URL("https://adservice.google.com/getconfig/pubvendors")
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        try {
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                val json = NetUtils.readStream(connection.inputStream)
                return JSONObject(json)
                    .getBoolean(GDPR_KEY);
            } else {
                throw IOException("Response code is not 200")
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun updateCacheGdpr(isGdprRegion: Boolean) {
        updateSharedPreferences(GDPR_KEY, isGdprRegion)
    }

    private fun updateCacheHaveConsest(consent_granted: Boolean) {
        updateSharedPreferences(CONSENT_GRANTED_KEY, consent_granted)
    }

    private fun updateSharedPreferences(key: String, value: Boolean) {
        val sharedPreferences = context.getSharedPreferences("TDSDK_PREFS", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getPrivacyInfo(): PrivacyInfo {
        return PrivacyInfo(isGdprRegion(), getSharedPrefValue(CONSENT_GRANTED_KEY))
    }

    fun updateConsent(consent_granted: Boolean) {
        updateCacheHaveConsest(consent_granted)
    }

    fun updateGdprFromGoogleOnline() : Boolean {
        try {
            // When ads are restricted the API is never called and false is cached as the region
            // value.
            val isGdpr = !NetUtils.isAdRestricted() && isGdprRegionGoogleApi();
            updateCacheGdpr(isGdpr)
            return isGdpr;
        } catch (e: JSONException) {
            Database.getInstance(this.context).logError(e)
        } catch (e: IOException) {
            Database.getInstance(this.context).logError(e)
        }
        // Assume GDPR applies when the region could not be determined
        return true;
    }

    /**
     * consentGranted stays null until updateConsent has stored a value.
     */
    inner class PrivacyInfo(var isGdpr: Boolean, var consentGranted: Boolean?)
}
