/*
 * Permission states, each of which carries a type string equal to its own constant name.
 */
package com.obsalio.data

enum class NotificationPermissionStatus(val type: String) {
    BLOCKED("BLOCKED"),
    DENIED("DENIED"),
    GRANTED("GRANTED"),
    NOT_DETERMINED("NOT_DETERMINED")
}
