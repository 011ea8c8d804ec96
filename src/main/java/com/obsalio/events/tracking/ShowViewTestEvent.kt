/*
 * Test variant of view-shown tracking with the fixed code "n:shvt". The path passed to setPath is
 * serialized under "eb" and stays null if setPath is never called.
 */
package com.obsalio.events.tracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obsalio.ObsalioEvent

class ShowViewTestEvent : ObsalioEvent() {

    @SerializedName("eb")
    @Expose
    private var path: String? = null

    override fun eventCode(): String {
        return "n:shvt"
    }

    fun setPath(path: String) {
        this.path = path
    }
}
