// Stand-in for the Obsalio push SDK's event request (the SDK's core classes are not in the tree): one
// event, sent to the event endpoint as a one-element "events" list.
package com.obsalio

import com.google.gson.annotations.SerializedName

internal class RequestEvent(event: ObsalioEvent) : RequestBase() {

    @SerializedName("events")
    val events: List<ObsalioEvent> = listOf(event)

    override fun path(): String = "/event/fire"
}
