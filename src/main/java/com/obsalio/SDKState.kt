/*
 * Lists lifecycle states; isHolding counts HOLD_REQUESTED as well as ON_HOLD.
 */
package com.obsalio

enum class SDKState {
    UNINITIALIZED, OPERATING, HOLD_REQUESTED, ON_HOLD, KILLED;

    val isHolding: Boolean
        get() = this == ON_HOLD || this == HOLD_REQUESTED
    val isKilled: Boolean
        get() = this == KILLED
    val isOperating: Boolean
        get() = this == OPERATING
}
