// Stand-in for the TD SDK's DataCollectorService, which the first commit lacks: the periodic
// worker that JobStarter schedules beside DataSenderService. Each run stores one data object,
// the device's state, for DataSenderService to send.
package com.quatenia.tdsdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

internal class DataCollectorService(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val db = Database.getInstance(applicationContext)
        try {
            val connectivity =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val state = JSONObject()
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("sdk_int", Build.VERSION.SDK_INT)
                .put("locale", Locale.getDefault().toLanguageTag())
                .put("time_zone", TimeZone.getDefault().id)
                .put("network", connectivity.activeNetworkInfo?.typeName ?: "none")
            db.saveDataObject(DataObject(Database.now(), "device", state.toString()))
            return Result.success()
        } catch (e: Exception) {
            db.logError(e)
            return Result.failure()
        } finally {
            db.close()
        }
    }
}
