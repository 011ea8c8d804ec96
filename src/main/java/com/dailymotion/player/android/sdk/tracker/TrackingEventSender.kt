/*
 * Sends one tracking request and reports how it went: the pending events first get ignoreEvent for
 * this player and request, the JSON payload is then sent inside withContext, and the result or
 * failure goes to notifyListeners.
 */
package com.dailymotion.player.android.sdk.tracker

import kotlinx.coroutines.withContext
import unnamed.a72

internal class TrackingEventSender(
    private val config: TrackerContext,
    private val request: TrackingRequest
) {

    suspend fun send() {
        config.pendingEvents { it.ignoreEvent(config.playerId, request) }
        val error = try {
            val scope = TrackerScope()
            val payload = request.toJson()
            val playerEventName = request.eventName
            withContext(a72.b()) {
                TrackingRequestSender(
                    scope = scope,
                    payload = payload,
                    playerEventName = playerEventName
                )()
            }
        } catch (error: Exception) {
            // Any Exception becomes a TrackerError built from its localized message, which can be
            // null.
            TrackerError(error.localizedMessage)
        }
        config.pendingEvents { it.notifyListeners(error, config.playerId, request) }
    }
}
