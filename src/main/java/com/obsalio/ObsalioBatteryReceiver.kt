/*
 * Broadcast receiver that, on ACTION_BATTERY_LOW and only once the SDK has a context, reads the
 * sticky battery status and sends the percentage as an ObsalioEventBatteryLevel.
 */
package com.obsalio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.obsalio.events.ObsalioEventBatteryLevel
import kotlin.math.roundToInt

class ObsalioBatteryReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!NMMainModule.hasContext()) {
            //NMSDK is not initialized yet
            return
        }
        onReceived(context, intent)
    }

    private fun onReceived(context: Context?, intent: Intent?) {
        if (context == null || intent == null || Intent.ACTION_BATTERY_LOW != intent.action) {
            return
        }

        try {
            // Registering a null receiver attaches nothing and only returns the last sticky
            // ACTION_BATTERY_CHANGED intent, or null.
            val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            if (batteryStatus != null) {
                val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                // Level is scaled to percent before dividing: level 7 of scale 50 gives 14.0, then
                // rounds to 14.
                val batteryPercentage = (level * 100).toFloat() / scale

                Obsalio.sendEvent(
                    ObsalioEventBatteryLevel(
                        batteryPercentage.roundToInt()
                    )
                )
            }
        } catch (_: Exception) {

        }
    }
}
