/*
 * Callback that receives either a session init result or an error string.
 */
package com.obsalio.callbacks

import com.obsalio.ObsalioInitSessionResult

interface NMInitSessionResultListener {
    fun onSuccess(result: ObsalioInitSessionResult)
    fun onFailure(error: String)
}
