/*
 * Event whose code is passed in by the caller instead of being fixed, with arbitrary key-value
 * attributes serialized under "attr".
 */
package com.obsalio.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent
import com.obsalio.PolymorphicMapAdapterFactory

class ObsalioEventGeneric(
    private val code: String,
    @field:JsonAdapter(PolymorphicMapAdapterFactory::class)
    @SerializedName("attr")
    @field:Expose
    private val attributes: Map<String, Any>
) : ObsalioEvent() {

    override fun eventCode(): String {
        return code
    }
}
