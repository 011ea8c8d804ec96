// Stand-in for the Obsalio push SDK's request base (the SDK's core classes are not in the tree): a
// request to the push server, sent as its JSON to the server's path, with the session it belongs to.
// The queue sends the higher priority first, then the older request first.
package com.obsalio

import com.google.gson.annotations.SerializedName
import unnamed.StorableObject
import java.util.concurrent.atomic.AtomicLong

abstract class RequestBase @JvmOverloads constructor(
    @Transient var retryCount: Int = 3,
    @Transient var canRetryLimitless: Boolean = false
) : StorableObject(), Comparable<RequestBase> {

    @Transient
    var priority: Int = 0

    @Transient
    var isStorable: Boolean = false

    @SerializedName("ids")
    var identifiers: Identifiers? = null

    @Transient
    private val order = ORDER.incrementAndGet()

    abstract fun path(): String

    open fun getResponseClass(): Class<out ResponseBase> = ResponseBase::class.java

    /** The server's API version path, unless the base URL already ends with it. */
    fun apiVersionPathForBaseUrl(baseUrl: String?): String =
        if (baseUrl != null && baseUrl.trimEnd('/').endsWith(API_VERSION_PATH)) "" else API_VERSION_PATH

    override fun compareTo(other: RequestBase): Int =
        if (priority != other.priority) other.priority.compareTo(priority) else order.compareTo(other.order)

    private companion object {
        const val API_VERSION_PATH = "/v1"
        val ORDER = AtomicLong()
    }
}
