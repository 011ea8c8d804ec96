/*
 * Host platforms, where native tracking is off only for React Native and Flutter.
 */
package com.obsalio

enum class Platform {
    REACT_NATIVE,
    FLUTTER,
    UNITY;

    fun isNativeTrackingDisabled(): Boolean =
        when (this) {
            REACT_NATIVE, FLUTTER -> true
            else -> false
        }
}
