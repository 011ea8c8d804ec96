/*
 * Internal event with the fixed code EVENT_CODE. It carries a group id under "et", which is set
 * through the one-argument constructor or later through setGroupId.
 */
package com.obsalio.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

internal class ObsalioEventLiveActivityManualClose: ObsalioEvent {

    @SerializedName("et")
    @Expose
    private var groupId: String? = null

    /**
     * The no-arg constructor leaves groupId null until setGroupId is called.
     */
    constructor()

    /**
     * Delegates to the no-arg constructor, then stores the given id.
     */
    constructor(groupId: String) : this() {
        this.groupId = groupId
    }

    override fun eventCode(): String {
        return EVENT_CODE
    }

    fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    companion object {
        const val EVENT_CODE = "n:lamc"
    }
}
