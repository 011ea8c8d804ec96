// Stand-in for the Obsalio push SDK's user identification (the SDK's core classes are not in the
// tree): the app's id of its user.
package com.obsalio

import com.google.gson.annotations.SerializedName

internal class RequestUserIdentify(
    @SerializedName("userId")
    val userId: String?
) : RequestBase() {

    override fun path(): String = "/user/identify"

    override fun getResponseClass(): Class<out ResponseBase> = ResponseUserIdentify::class.java
}
