// Stand-in for the TD SDK's NetUtils, which the first commit lacks: the HTTP and platform helpers
// of the SDK's upload and privacy lookup.
package com.quatenia.tdsdk

import android.os.Build
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

internal object NetUtils {

    /** A JSON POST that leaves redirects to the caller, which follows them itself. */
    fun openConnection(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.connectTimeout = 30_000
        connection.readTimeout = 30_000
        return connection
    }

    fun writeString(outputStream: OutputStream, str: String) {
        outputStream.use { it.write(str.toByteArray(Charsets.UTF_8)) }
    }

    fun readStream(inputStream: InputStream): String =
        inputStream.use { it.readBytes().toString(Charsets.UTF_8) }

    /** Once the server has taken the rows, the sent ones are no longer kept. */
    fun applyResponse(response: JSONObject, db: Database) {
        db.deleteSent()
    }

    /** Nothing in this app restricts ads, so the privacy region is always looked up. */
    fun isAdRestricted(): Boolean = false

    fun isApiSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
