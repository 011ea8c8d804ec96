// Stand-in for the Obsalio push SDK's session start (the SDK's core classes are not in the tree): the
// server answers the new session's id.
package com.obsalio

internal class RequestSessionInit : RequestBase() {

    override fun path(): String = "/session/init"

    override fun getResponseClass(): Class<out ResponseBase> = ResponseSessionInit::class.java
}
