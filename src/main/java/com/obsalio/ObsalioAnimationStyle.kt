/*
 * Named animation styles, each tied to a raw string; fromRawValue matches exact, case-sensitive
 * strings and returns null for unknown or null input.
 */
package com.obsalio

enum class ObsalioAnimationStyle(
    val rawValue: String
) {
    NONE("none"),
    SLIDE_FROM_BOTTOM("slide_from_bottom"),
    SLIDE_FROM_TOP("slide_from_top"),
    SLIDE_FROM_RIGHT("slide_from_right"),
    SLIDE_FROM_LEFT("slide_from_left");

    companion object {
        @JvmField val DEFAULT: ObsalioAnimationStyle = NONE

        @JvmStatic
        fun fromRawValue(rawValue: String?): ObsalioAnimationStyle? = entries.firstOrNull { it.rawValue == rawValue }
    }
}
