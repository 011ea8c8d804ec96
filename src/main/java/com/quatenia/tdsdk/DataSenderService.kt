/*
 * Uploads stored data objects and error records newer than the last sent date to the configured
 * server as a WorkManager worker. doWork reads that date and the server URL from the companion's
 * database and config, which every instance's init reassigns, then hands both to postData.
 * postData builds the payload through createPayload, serializes it and follows temporary
 * redirects. On HTTP 200 it marks the date sent, applies the response and any embedded config, and
 * applyConfig then reschedules the jobs.
 */
package com.quatenia.tdsdk

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.stream.Collectors
import org.json.JSONObject

internal class DataSenderService(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Shared by every worker instance; each construction overwrites all three, so they hold the
     * values from the most recently built worker.
     */
    companion object{
        private lateinit var appContext: Context
        private lateinit var db: Database
        private lateinit var config: Config
    }

    /**
     * Runs on each construction, so config is reloaded from the database before every doWork and
     * picks up anything applyConfig saved earlier.
     */
    init {
        DataSenderService.appContext = applicationContext
        db = Database.getInstance(applicationContext)
        config = Config.load(db)
    }

    /**
     * Serialized as the request body; createPayload fills both lists using the same lastDate
     * cutoff.
     */
    inner class SendObject
    {
        var dataObjects: List<DataObject>? = null
        var errors: List<String>? = null
    }

    /**
     * Any load failure is logged and rethrown, so postData sends nothing and marks nothing sent.
     */
    private fun createPayload(lastDate: String): SendObject {
        try {
            val res = SendObject()
            res.dataObjects = db.loadDataObjects(lastDate)
            res.errors = db.loadErrors(lastDate)
            return res
        } catch (e: Exception) {
            db.logError(e)
            throw e
        }
    }

    private fun postData(serverUrl: String, lastDate: String) {
        // Reassignable so a 302 response can change the target for the next loop pass.
        var serverUrl = serverUrl
        var connection: HttpURLConnection? = null
        try {
            // Keeps following 302 redirects until the server answers with anything else
            while (true) {
                // Each pass opens a new connection and rebuilds the payload, so the request sent
                // after a redirect carries freshly loaded data.
                connection = NetUtils.openConnection(serverUrl)
                connection.doOutput = true
                val outputStream = connection.outputStream
                val obj = createPayload(lastDate)
                // Stops without sending only when the data list loaded but is empty; a load failure
                // throws before this point.
                if (obj.dataObjects != null && obj.dataObjects!!.isEmpty()) break
                val str = JsonMapper.mapper.toJson(obj)
                // When serialization yields null nothing is written, yet reading responseCode
                // below still completes the request.
                if (str != null) NetUtils.writeString(outputStream, str)
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // markSent runs before the body is parsed, so the batch counts as sent even if
                    // the response JSON cannot be read.
                    db.markSent(lastDate)
                    val reader =
                        BufferedReader(InputStreamReader(connection.inputStream))
                    val responseObject = JSONObject(reader.lines().collect(Collectors.joining()))
                    // applyResponse errors are only logged, so the config step below still runs.
                    try {
                        NetUtils.applyResponse(responseObject, db)
                    } catch (e: Exception) {
                        db.logError(e)
                    }
                    if (responseObject.has("config")) {
                        val cfg = responseObject.getString("config")
                        applyConfig(cfg)
                    }
                    break
                } else if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    val redirectUrl = connection.getHeaderField("Location")
                    val decode = URLDecoder.decode(redirectUrl, "UTF-8")
                    // The Location value is URL-decoded and resolved against the current URL, so a
                    // relative location keeps the current scheme and host while an absolute one
                    // replaces them.
                    serverUrl = URL(URL(serverUrl), decode).toExternalForm()
                } else break
            }
        } catch (e: Exception) {
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Returns false without saving when the JSON maps to null; otherwise merges into the stored
     * config and re-enqueues both periodic jobs so new intervals take effect.
     */
    private fun applyConfig(config: String): Boolean {
        val res = JsonMapper.mapper.fromJson(config, Config::class.java) ?: return false
        Config.mergeAndSave(res, db);
        JobStarter.scheduleJobs(applicationContext)
        return true
    }

    override fun doWork(): Result {
        try {
            try {
                val lastDate: String = db.lastSentDate()
                postData(config.server_api_url, lastDate)
            } catch (ex: java.lang.Exception) {
                // Logs through a freshly fetched instance; db is still closed by the finally block
                // on this path.
                Database.getInstance(applicationContext).logError(ex)
                return Result.failure()
            } finally {
                db.close()
            }
            return Result.success()
        } catch (th: Throwable) {
            return Result.failure()
        }
    }
}
