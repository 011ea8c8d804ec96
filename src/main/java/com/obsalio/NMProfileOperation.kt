/*
 * Profile operations paired with their raw request names. fromRawName matches exactly, is
 * case-sensitive and returns null for unknown names.
 */
package com.obsalio

enum class NMProfileOperation(val rawName: String) {
    ADD("ADD"),
    REMOVE("REMOVE"),
    SET("SET"),
    UNSET("UNSET");

    companion object {
        @JvmStatic
        fun fromRawName(rawName: String): NMProfileOperation? {
            for (op in values()) {
                if (op.rawName == rawName) return op
            }
            return null
        }
    }
}
