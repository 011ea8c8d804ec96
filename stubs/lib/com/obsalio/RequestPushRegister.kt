// Stand-in for the Obsalio push SDK's push token registration (the SDK's core classes are not in the
// tree).
package com.obsalio

import com.google.gson.annotations.SerializedName

internal class RequestPushRegister(
    @SerializedName("token")
    val token: String,
    @SerializedName("senderId")
    val senderId: String?
) : RequestBase() {

    override fun path(): String = "/push/register"
}
