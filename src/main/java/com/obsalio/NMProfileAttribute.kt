/*
 * Holds the pending change requests for one profile attribute. set and unset each replace the
 * whole list with a single request.
 */
package com.obsalio

open class NMProfileAttribute<T>(
    var nmProfileAttributeChangeRequests: MutableList<NMProfileAttributeChangeRequest<T?>?> = ArrayList()
) : BaseModel() {

    /**
     * A null value is ignored and leaves earlier requests in place.
     */
    fun set(value: T?) {
        if (value == null) {
            NMSDKModule.getLogger().d("ignore NMProfileAttribute::set. value is null")
            return
        }

        this.nmProfileAttributeChangeRequests = mutableListOf(
            NMProfileAttributeChangeRequest(
                value,
                NMProfileOperation.SET
            )
        )
    }

    /**
     * An UNSET request carries a null value.
     */
    fun unset() {
        this.nmProfileAttributeChangeRequests = mutableListOf(
            NMProfileAttributeChangeRequest(
                null,
                NMProfileOperation.UNSET
            )
        )
    }
}
