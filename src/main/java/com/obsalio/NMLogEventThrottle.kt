package com.obsalio

/**
 * Declares how often a log event should be reported.
 *
 * [ALWAYS] means no throttle; [INTERVAL] means reported at most once per interval;
 * [ONCE_PER_PROCESS] means reported at most once per process lifetime;
 * [WHEN_CHANGED] means reported only when the fingerprint differs from the last one recorded
 * for a (tag, scope) pair, so steady-state reports are suppressed while a change of the detail
 * still re-sends.
 *
 * [millis] is only set for [INTERVAL]; [fingerprint] is only set for [WHEN_CHANGED].
 */
class NMLogEventThrottle private constructor(val kind: NMLogEventThrottleKind, val millis: Long? = null, val fingerprint: String? = null) {
    /**
     * The private constructor keeps kind and its payload consistent, so INTERVAL always carries
     * millis and WHEN_CHANGED always carries a fingerprint.
     */
    companion object {

        /**
         * No throttle; sent every time.
         */
        @JvmField
        val ALWAYS = NMLogEventThrottle(NMLogEventThrottleKind.ALWAYS)

        /**
         * Reported at most once per distinct (tag, scope) per process lifetime. Not persisted.
         */
        @JvmField
        val ONCE_PER_PROCESS = NMLogEventThrottle(NMLogEventThrottleKind.ONCE_PER_PROCESS)

        /**
         * Reported at most once per distinct (tag, scope) in 24h (24 hours).
         */
        @JvmField
        val DAILY = NMLogEventThrottle(NMLogEventThrottleKind.INTERVAL, millis = 24 * 60 * 60 * 1000L)

        /**
         * Reported at most once per distinct (tag, scope) in the given [millis].
         *
         * @param millis minimum gap between reports for the same key, in milliseconds.
         */
        @JvmStatic
        fun interval(millis: Long) = NMLogEventThrottle(NMLogEventThrottleKind.INTERVAL, millis = millis)

        /**
         * Reported only when [fingerprint] differs from the last one recorded for the same (tag, scope).
         * The fingerprint is persisted across process death.
         *
         * @param fingerprint value whose change implies a genuine change. A caller-computed hash.
         */
        @JvmStatic
        fun whenChanged(fingerprint: String) = NMLogEventThrottle(NMLogEventThrottleKind.WHEN_CHANGED, fingerprint = fingerprint)
    }
}
