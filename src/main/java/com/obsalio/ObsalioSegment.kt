/*
 * Immutable segment record that Gson maps from the exposed "id" and "name" JSON fields.
 */
package com.obsalio

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ObsalioSegment internal constructor(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name")
    val name: String
)
