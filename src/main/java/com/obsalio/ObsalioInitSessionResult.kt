/*
 * Carries the segments from session initialization; the list is empty by default.
 */
package com.obsalio

class ObsalioInitSessionResult internal constructor(
    val segments: List<ObsalioSegment> = emptyList()
)
