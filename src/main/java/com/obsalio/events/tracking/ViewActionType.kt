/*
 * Kinds of control, each paired with the integer code that view-action events store.
 */
package com.obsalio.events.tracking

enum class ViewActionType(val value: Int) {
    UNKNOWN(-1),
    BUTTON(0),
    CHECKBOX(1),
    PICKER(2),
    SWITCH(3),
    TEXT(4),
    RADIO(5),
    VIEW(6),
    DATE_PICKER(7),
    SEEK_BAR(8),
    STEPPER(9),
    PAGE_CONTROL(10),
    LIST_VIEW(11),
    RECYCLER_VIEW(12);

    companion object {
        /**
         * Scans entries linearly. A null or unmatched value such as 13 returns UNKNOWN instead of
         * throwing, and so does -1.
         */
        fun fromValue(value: Int?): ViewActionType {
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
