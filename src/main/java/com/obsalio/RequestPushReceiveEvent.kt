/*
 * Wraps one push-receive event in a single-element events list posted to /event/fire, passing
 * retryCount 10 and canRetryLimitless true to RequestBase.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Push-receive event envelope sent to the event endpoint.
 */
internal class RequestPushReceiveEvent(event: ObsalioEvent) : RequestBase(
    retryCount = 10,
    canRetryLimitless = true
) {

    @SerializedName("events")
    @Expose
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String = "/event/fire"
}
