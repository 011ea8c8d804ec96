package com.obsalio

/**
 * Indicates marital status of the user.
 */
enum class MaritalStatus(val key: Int) {

    /**
     * Indicates user is not married.
     */
    SINGLE(0),

    /**
     * Indicates user is married.
     */
    MARRIED(1),

    /**
     * Indicates user has not specified marital status information.
     */
    NOT_SPECIFIED(2);

    companion object {

        @JvmStatic
        fun fromKey(key: Int) = (entries.find { it.key == key } ?: NOT_SPECIFIED)
    }
}
