/*
 * Maps integer keys to genders; unknown keys resolve to NOT_SPECIFIED.
 */
package com.obsalio

enum class Gender(val key: Int) {
    MALE(0),
    FEMALE(1),
    NOT_SPECIFIED(2);

    companion object {
        @JvmStatic
        fun fromKey(key: Int): Gender = entries.firstOrNull { it.key == key } ?: NOT_SPECIFIED
    }
}
