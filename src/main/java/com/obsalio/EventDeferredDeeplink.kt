/*
 * Defines the deferred-deeplink event, sent with code n:dde and an optional string attribute map
 * serialized as atts.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventDeferredDeeplink(
    @SerializedName("atts")
    @Expose
    private val attributes: Map<String, String>? = null
) : ObsalioEvent() {

    override fun eventCode(): String = EVENT_CODE

    companion object {
        private const val EVENT_CODE = "n:dde"
    }
}
