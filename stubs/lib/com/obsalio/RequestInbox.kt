// Stand-in for the Obsalio push SDK's inbox request (the SDK's core classes are not in the tree): the
// filter's page size, read states, expiry and categories.
package com.obsalio

import com.google.gson.annotations.SerializedName

internal class RequestInbox(
    @SerializedName("filter")
    val filter: ObsalioInboxFilter
) : RequestBase() {

    override fun path(): String = "/inbox/fetch"

    override fun getResponseClass(): Class<out ResponseBase> = ResponseInbox::class.java
}
