/*
 * Callback that receives either a user identify result or an error message.
 */
package com.obsalio.callbacks

import com.obsalio.ObsalioUserIdentifyResult

interface NMIdentifyUserListener {
    fun onSuccess(result: ObsalioUserIdentifyResult)
    fun onFailure(error: String)
}
