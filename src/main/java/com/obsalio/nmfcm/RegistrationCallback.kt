package com.obsalio.nmfcm

import com.obsalio.callbacks.NMProviderRegistrationCallback

/**
 * Receives provider registration results. Neither success path triggers any action.
 */
class RegistrationCallback : NMProviderRegistrationCallback {

    override fun onSuccess() {}

    override fun onSuccessBySwitch() {}

    override fun onFailure(s: String?) {
        // The failure message is built but not reported anywhere
        "Obsalio FCM Component was NOT initialized. Reason :: $s"
    }

}
