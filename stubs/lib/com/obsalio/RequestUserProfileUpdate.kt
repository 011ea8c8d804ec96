// Stand-in for the Obsalio push SDK's profile update (the SDK's core classes are not in the tree):
// each changed attribute, by the name it is sent under, with its changes (set, unset, add to or
// remove from a collection) in the order they were made.
package com.obsalio

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class RequestUserProfileUpdate(
    @SerializedName("attributes")
    val attributes: JsonObject
) : RequestBase() {

    override fun path(): String = "/user/profile"
}
