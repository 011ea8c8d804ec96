// Stand-in for the Obsalio push SDK's app configuration request (the SDK's core classes are not in
// the tree), sent when a configuration push names a newer version.
package com.obsalio

internal class RequestAppConfig : RequestBase() {

    override fun path(): String = "/app/config"
}
