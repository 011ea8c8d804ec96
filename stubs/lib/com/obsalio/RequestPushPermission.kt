// Stand-in for the Obsalio push SDK's report of the notification permission (the SDK's core classes
// are not in the tree): whether the user allows the notifications of a type.
package com.obsalio

import com.google.gson.annotations.SerializedName

internal class RequestPushPermission(
    @SerializedName("type")
    val type: Int,
    @SerializedName("enabled")
    val enabled: Boolean
) : RequestBase() {

    override fun path(): String = "/push/permission"
}
