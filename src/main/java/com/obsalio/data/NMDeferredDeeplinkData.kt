/*
 * Gson model of a deferred deeplink. It holds a raw JsonObject action under "dda" and optional
 * string attributes under "atts".
 */
package com.obsalio.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NMDeferredDeeplinkData(
    @SerializedName("dda")
    @Expose
    val action: JsonObject?,
    @SerializedName("atts")
    @Expose
    val attributes: MutableMap<String, String>? = null
)
