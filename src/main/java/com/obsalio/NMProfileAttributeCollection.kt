/*
 * Adds collection operations to a profile attribute. add and remove append ADD or REMOVE requests
 * to the existing list, while the inherited set and unset replace the list. Example: set([a]),
 * then add([b]), then remove([a]) queues SET [a], ADD [b], REMOVE [a], and a later set discards
 * all three.
 */
package com.obsalio

import unnamed.CollectionUtils

class NMProfileAttributeCollection<T : Collection<*>?>
@JvmOverloads constructor(
    nmProfileAttributeChangeRequests: MutableList<NMProfileAttributeChangeRequest<T?>?> = ArrayList()
) : NMProfileAttribute<T?>(nmProfileAttributeChangeRequests) {

    /**
     * The value is copied into an ArrayList. A null or empty collection is logged and queues
     * nothing.
     */
    fun add(value: T?) {
        var valueExtras: MutableCollection<Any?>? = value?.let { CollectionUtils.toArrayList(it) }
        valueExtras = if (valueExtras == null) {
            null
        } else {
            valueExtras as MutableCollection<Any?>?
        }

        if (valueExtras == null || valueExtras.isEmpty()) {
            NMSDKModule.getLogger()
                .d("ignore NMProfileAttributeCollection::add. value is " + if (valueExtras == null) "null" else "empty")
            return
        }

        // The copied list is stored back as T through an unchecked cast.
        this.nmProfileAttributeChangeRequests.add(
            NMProfileAttributeChangeRequest(
                valueExtras as T,
                NMProfileOperation.ADD
            )
        )
    }

    /**
     * Follows the same rules as add but uses the REMOVE operation.
     */
    fun remove(value: T?) {
        var valueExtras: MutableCollection<Any?>? = value?.let { CollectionUtils.toArrayList(it) }
        valueExtras = if (valueExtras == null) {
            null
        } else {
            valueExtras as MutableCollection<Any?>?
        }

        if (valueExtras == null || valueExtras.isEmpty()) {
            NMSDKModule.getLogger()
                .d("ignore NMProfileAttributeCollection::remove. value is " + if (valueExtras == null) "null" else "empty")
            return
        }

        this.nmProfileAttributeChangeRequests.add(
            NMProfileAttributeChangeRequest(
                valueExtras as T,
                NMProfileOperation.REMOVE
            )
        )
    }
}
