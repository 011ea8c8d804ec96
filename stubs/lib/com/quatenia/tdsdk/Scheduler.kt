// Stand-in for the TD SDK's Scheduler, which the first commit lacks: a daily alarm that
// broadcasts to JobStarter, so that the two jobs are scheduled again after the SDK's start.
package com.quatenia.tdsdk

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

internal class Scheduler(private val context: Context) {

    fun schedule() {
        val intent = Intent(context, JobStarter::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
