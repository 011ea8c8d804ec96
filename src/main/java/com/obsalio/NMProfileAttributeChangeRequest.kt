/*
 * A change request pairs a value with an operation; Gson writes the two fields under "value" and
 * "opr", matching the companion constants.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NMProfileAttributeChangeRequest<T>(

    @field:Expose
    @field:SerializedName("value")
    val value: T?,

    @field:Expose
    @field:SerializedName("opr")
    val operation: NMProfileOperation
) {
    companion object {
        const val VALUE_KEY = "value"
        const val OPERATION_KEY = "opr"
    }
}
