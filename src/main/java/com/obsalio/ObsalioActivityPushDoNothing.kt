/*
 * Invisible trampoline Activity for tapped pushes: it stores the extras of an OPEN intent, hands
 * the intent to NMPushActionUtil on a background coroutine and finishes at once. newIntent builds
 * the intent that starts it.
 */
package com.obsalio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ObsalioActivityPushDoNothing : Activity() {

    private val storage = NMSDKModule.getStorage()

    private val gson: Gson = GsonUtil.storageGson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { intent ->
            if (intent.getExtras() != null) {
                // Only the OPEN action stores extras, as Gson JSON under the "wpo" key; other
                // actions with extras still run executePush.
                if ("com.obsalio.push.intent.OPEN" == intent.action) {
                    // store the opened push extras
                    val extrasMap = BundleUtil.bundleToMap(intent.getExtras())
                    storage.put("wpo", gson.toJson(extrasMap))
                }

                // Uses the application context and a scope not tied to this Activity, so the work
                // can continue after finish().
                CoroutineScope(Dispatchers.Default).launch {
                    NMPushActionUtil.executePush(applicationContext, intent)
                }
            }
        }
        finish()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, ObsalioActivityPushDoNothing::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // NEW_TASK lets a non-Activity context, such as a service or receiver, start this
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

}
