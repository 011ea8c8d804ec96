package com.obsalio

/** Throttle policy of a log event. See [NMLogEventThrottle] to construct values. */
enum class NMLogEventThrottleKind {
    /** Sent every time, no throttle. */
    ALWAYS,

    /** Reported at most once per process lifetime. Not persisted across process death. */
    ONCE_PER_PROCESS,

    /** Reported at most once per [millis][NMLogEventThrottle.millis] gap, persisted across process death. */
    INTERVAL,

    /** Reported only when the [fingerprint][NMLogEventThrottle.fingerprint] changes, persisted across process death. */
    WHEN_CHANGED,
}
