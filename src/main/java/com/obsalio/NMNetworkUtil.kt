package com.obsalio

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object NMNetworkUtil {
    private val urlRegex = "^https?://(www\\.)?[a-zA-Z0-9@:%.\\-_+~#=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%_.~#?&/=]*)$".toRegex()

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A missing active network gives null capabilities, which counts as offline.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isValidUrl(context: Context, potentialUrl: String?): Boolean {
        if (potentialUrl.isNullOrBlank()) return false
        // Debuggable builds accept any non-blank string, so local or IP hosts work during
        // development.
        val isDebuggable = (context.applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        if (isDebuggable) {
            return true
        }
        // The TLD must be 2 to 6 lowercase letters, so bare IP addresses and hosts like localhost
        // fail in release builds.
        return urlRegex.matches(potentialUrl)
    }

    /**
     * Appends a trailing slash when the url has a path beyond the host and does not already end with one.
     *
     * Examples;
     * https://www.api.example -> bare origin, returned as is
     * https://www.api.example/ -> same
     * https://www.api.example/path -> HAS PATH -> must return with slash
     * https://www.api.example/path/ -> okay already
     */
    internal fun ensureRetrofitBaseUrl(trimmedUrl: String): String = if (baseUrlHasPathBeyondHost(trimmedUrl) && !trimmedUrl.endsWith('/')) {
        "$trimmedUrl/"
    } else {
        trimmedUrl
    }

    private fun baseUrlHasPathBeyondHost(trimmedUrl: String): Boolean {
        // Unparseable input is treated as having no path and is returned unchanged.
        val httpUrl = trimmedUrl.toHttpUrlOrNull() ?: return false
        return httpUrl.pathSegments.any { it.isNotEmpty() }
    }

    fun isValidSha256(pin: String): Boolean {
        // Regex for sha256/<base64 encoded 256-bit hash>
        val regex = Regex("^sha256/[A-Za-z0-9+/]{43}=$")
        return regex.matches(pin)
    }
}
