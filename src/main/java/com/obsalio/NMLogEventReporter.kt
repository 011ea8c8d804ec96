package com.obsalio

import unnamed.KeyValueStorage

/**
 * Decides whether a log event should be sent to the server.
 *
 * Checks the app config flag, data-transfer state, and the event's throttle
 * policy before handing the event to the upload pipeline.
 *
 * @param storage backing store for throttle timestamps and fingerprints.
 * @param now clock returning the current time in epoch milliseconds.
 */
class NMLogEventReporter(
    private val storage: KeyValueStorage = NMSDKModule.getStorage(),
    private val now: () -> Long = System::currentTimeMillis,
) {
    /** Serializes the throttle checks so the same (tag, scope) cannot double-pass. */
    private val lock = Any()

    /** Throttle keys already seen in this process lifetime. Cleared on process death. */
    private val oncePerProcess = mutableSetOf<String>()

    /** Last interval timestamp per throttle key (epoch millis). In-memory cache of [storage]. */
    private val stamps = mutableMapOf<String, Long>()

    /** Last fingerprint per throttle key. In-memory cache of [storage]. */
    private val fingerprints = mutableMapOf<String, String>()

    /** Throttle keys whose interval timestamp has already been read from [storage]. */
    private val hydratedStamps = mutableSetOf<String>()

    /** Throttle keys whose fingerprint has already been read from [storage]. */
    private val hydratedFingerprints = mutableSetOf<String>()

    /** Throttle keys written to [storage] by this instance. */
    private val writtenKeys = mutableSetOf<String>()

    /**
     * Records [fingerprint] for [key] and reports whether it differs from the last recorded one.
     *
     * @return `true` when the event should be sent.
     */
    private fun claimFingerprint(key: String, fingerprint: String): Boolean {
        // Reads storage only once per key per instance; later checks trust the in-memory map.
        if (hydratedFingerprints.add(key)) {
            storage.get(key)?.let { fingerprints[key] = it }
        }
        // An identical fingerprint suppresses the event without touching storage.
        if (fingerprints[key] == fingerprint) return false
        fingerprints[key] = fingerprint
        persist(key, fingerprint)
        return true
    }

    /**
     * Stamps [key] with the current time and reports whether at least [interval]
     * has elapsed since the last report.
     *
     * @return `true` when the event should be sent.
     */
    private fun claimInterval(key: String, interval: Long): Boolean {
        // A stored value that fails to parse as Long is ignored, so the event is treated as never
        // sent.
        if (hydratedStamps.add(key)) {
            storage
                .get(key)
                ?.toLongOrNull()
                ?.let { stamps[key] = it }
        }
        val last = stamps[key]
        val current = now()
        // With a 24h interval and last = 1000, the event passes again only once now() reaches
        // 86_401_000. If the clock moves backwards, the difference is negative and the event stays
        // suppressed.
        if (last != null && current - last < interval) return false
        // The stamp is updated only when the event passes, so suppressed attempts do not extend
        // the window.
        stamps[key] = current
        persist(key, current.toString())
        return true
    }

    /** Adds [key] to the persisted index of throttle keys. */
    private fun indexKey(key: String) {
        // The index is a comma-joined string. A tag or scope containing a comma would split into
        // extra entries when clearAll reads it back.
        val keyIndex = storage
            .get(KEY_INDEX)
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.toMutableSet()
            ?: mutableSetOf()
        if(keyIndex.add(key)) {
            storage.put(KEY_INDEX, keyIndex.joinToString(","))
        }
    }

    /**
     * Writes [value] for [key] and indexes it. New keys stop at [MAX_THROTTLE_KEYS].
     */
    private fun persist(key: String, value: String) {
        // Keys already written can still be updated after the cap is reached. New keys keep
        // working in memory but are not persisted, so their throttle resets on process restart.
        if (writtenKeys.size >= MAX_THROTTLE_KEYS && !writtenKeys.contains(key)) {
            NMSDKModule.getLogger().w(
                "Log event throttle key limit reached, '%s' will not be persisted.",
                key
            )
            return
        }
        storage.put(key, value)
        if (writtenKeys.add(key)) {
            indexKey(key)
        }
    }

    /** Applies the event [throttle] policy, with its state held under [key]. */
    private fun shouldSend(key: String, throttle: NMLogEventThrottle): Boolean =
        when (throttle.kind) {
            NMLogEventThrottleKind.ALWAYS -> true
            // Set.add returns false for a key already seen, which is exactly the suppression
            // signal.
            NMLogEventThrottleKind.ONCE_PER_PROCESS -> oncePerProcess.add(key)
            // Only the factories set millis and fingerprint for their kind, so these
            // requireNotNull calls hold for every constructed value.
            NMLogEventThrottleKind.INTERVAL -> requireNotNull(throttle.millis).let { claimInterval(key, it) }
            NMLogEventThrottleKind.WHEN_CHANGED -> requireNotNull(throttle.fingerprint).let { claimFingerprint(key, it) }
        }

    /**
     * Reports the log event unless app config, data-transfer state or throttle suppresses it.
     *
     * Config-flag and data-transfer checks run first; throttle is applied under
     * [lock] so the same (tag, scope) cannot double-pass.
     */
    @JvmOverloads
    fun report(tag: String, message: String, scope: String, throttle: NMLogEventThrottle = NMLogEventThrottle.DAILY) {
        // Disabled or stopped transfer returns before the throttle runs, so no stamp or
        // fingerprint is consumed.
        if (!NMSDKModule.getStateManager().getAppConfig().shouldSendLogEvent) {
            NMSDKModule.getLogger().d(
                "Log event '%s' not sent, disabled by app config.",
                tag
            )
            return
        }

        if (NMSDKModule.getStateManager().isDataTransferStopped()) {
            NMSDKModule.getLogger().d(
                "Log event '%s' not sent, data transfer is disabled by client.",
                tag
            )
            return
        }

        val key = throttleKey(tag, scope)
        // Only the throttle decision is locked. The network send happens outside the lock, so a
        // slow send cannot block other reports.
        val permit = synchronized(lock) {
            shouldSend(key, throttle)
        }

        if(permit) {
            NMSDKModule.getRequestSender().sendRequestEvent(
                ObsalioLogEvent(
                    tag,
                    message
                )
            )
        } else {
            NMSDKModule.getLogger().d(
                "Log event '%s' suppressed by throttle.",
                tag
            )
        }
    }

    /**
     * Builds the storage key for the (tag, scope) pair.
     */
    private fun throttleKey(tag: String, scope: String): String = "${KEY_PREFIX}${tag.length}:$tag:$scope"

    companion object {
        const val SCOPE_TOKEN_FETCH = "fetch"
        const val SCOPE_TOKEN_REGISTER = "register"
        const val SCOPE_TOKEN_APP_CONFIG_INVALID = "appConfigInvalid"
        const val SCOPE_TOKEN_BEHAVIOR_CHANGE = "behaviorChange"
        const val SCOPE_TESTER_DIALOG = "dialog"
        const val SCOPE_TESTER_PROGRESS_DIALOG = "progressDialog"
        const val SCOPE_WEB_WIDGET_INFLATE = "inflate"
        const val SCOPE_WEB_WIDGET_NO_BROWSER = "noBrowser"
        const val SCOPE_DEEPLINK_NO_HANDLER = "noHandler"
        const val SCOPE_WEB_WIDGET_DEEPLINK_NO_HANDLER = "deeplinkNoHandler"

        /** Prefix of suppression keys in [storage], distinct per (tag, scope) pair. */
        private const val KEY_PREFIX = "nm.log.thr."

        /** Index of all suppression keys, to ensure removal. */
        private const val KEY_INDEX = "nm.log.thr.keys"

        /** Upper bound on suppression keys persisted in [storage]. */
        private const val MAX_THROTTLE_KEYS = 128
    }

    /** Clears in-memory throttle state and removes all persisted throttle keys. */
    internal fun clearAll() {
        synchronized(lock) {
            oncePerProcess.clear()
            stamps.clear()
            fingerprints.clear()
            hydratedStamps.clear()
            hydratedFingerprints.clear()
            writtenKeys.clear()

            // Only keys recorded in the index are removed; the index itself is removed along with
            // them.
            val keys = storage.get(KEY_INDEX)
                ?.split(",")
                ?.filter { it.isNotEmpty() }
                .orEmpty()

            storage.remove(*(keys + KEY_INDEX).toTypedArray())
        }
    }
}
