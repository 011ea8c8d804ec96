package com.obsalio.nmfcm

import android.content.Context
import androidx.startup.Initializer
import b.d_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obsalio.NMInitializer
import com.obsalio.Obsalio

class NMFCMProviderInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initObsalioFcm(context)
    }

    // Registers the FCM provider component only when Google Play services are available
    fun initObsalioFcm(context: Context) {
        if (isGmsAvailable(context)) {
            Obsalio.registerProviderComponent(d_2(context), RegistrationCallback())
        }
    }

    /**
     * androidx.startup runs NMInitializer before this one, so Obsalio is set up before the
     * provider component is registered.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(NMInitializer::class.java)

    /**
     * A null context, or any result other than SUCCESS (such as an outdated or disabled services
     * install), counts as unavailable and skips registration.
     */
    private fun isGmsAvailable(context: Context?): Boolean =
        context != null && GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
}
