/*
 * Carries the segments from user identification; the list is empty by default.
 */
package com.obsalio

class ObsalioUserIdentifyResult internal constructor(
    val segments: List<ObsalioSegment> = emptyList()
)
