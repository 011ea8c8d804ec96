package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Geofence event envelope sent to the event endpoint.
 */
internal class RequestGeofenceEvent(event: ObsalioEvent) : RequestBase() {

    /**
     * The endpoint takes a list, so the single event is wrapped as a one-element array under
     * "events".
     */
    @SerializedName("events")
    @Expose
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String = "/event/fire"
}
