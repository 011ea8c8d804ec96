/*
 * View-shown tracking event with the fixed code "n:shv". The view code passed to setCode is
 * serialized under "ea" and stays null if setCode is never called.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

class ShowViewEvent : ObsalioEvent() {

    @SerializedName("ea")
    @Expose
    private var code: String? = null

    override fun eventCode(): String {
        return "n:shv"
    }

    fun setCode(code: String) {
        this.code = code
    }
}
