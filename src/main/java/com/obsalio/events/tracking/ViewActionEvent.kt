/*
 * View-action tracking event with the code "n:va". It records the kind of control acted on under
 * "ed" and the view code under "ea".
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

class ViewActionEvent: ObsalioEvent() {

    @SerializedName("ed")
    @Expose
    private var actionType: Int? = null

    @SerializedName("ea")
    @Expose
    private var code: String? = null

    override fun eventCode(): String {
        return "n:va"
    }
    
    /**
     * Stores only the enum's integer value, for example SEEK_BAR is stored as 8, and actionType
     * stays null until this is called.
     */
    fun setActionType(actionType: ViewActionType) {
        this.actionType = actionType.value
    }

    fun setCode(code: String) {
        this.code = code
    }
}
