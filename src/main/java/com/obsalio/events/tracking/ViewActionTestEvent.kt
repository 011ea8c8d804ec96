/*
 * Test variant of view-action tracking with the code "n:vat". It records the control kind under
 * "ed" and a path under "eb" instead of a code.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

class ViewActionTestEvent: ObsalioEvent() {

    @SerializedName("ed")
    @Expose
    private var actionType: Int? = null

    @SerializedName("eb")
    @Expose
    private var path: String? = null

    override fun eventCode(): String {
        return "n:vat"
    }

    /**
     * Stores the enum's integer value, for example BUTTON is stored as 0, and actionType stays
     * null until this is called.
     */
    fun setActionType(actionType: ViewActionType) {
        this.actionType = actionType.value
    }

    fun setPath(path: String) {
        this.path = path
    }
}
