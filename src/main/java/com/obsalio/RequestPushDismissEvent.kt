package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Push-dismiss event envelope sent to the event endpoint.
 */
internal class RequestPushDismissEvent(event: ObsalioEvent) : RequestBase() {

    /**
     * The single event is sent as a one-element "events" list, same shape as the other event
     * envelopes.
     */
    @SerializedName("events")
    @Expose
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String = "/event/fire"
}
