package com.obsalio

/**
 * Listener interface for log events.
 *
 * Receives the event [tag], [message], and *[scope]* — a details string whose meaning depends
 * on [tag].
 */
interface NMLogEventReportListener {

    /**
     * Called when a log event is reported.
     *
     * @param tag the log event tag.
     * @param message the log event message payload.
     * @param scope the log event scope.
     */
    fun onLogEvent(
        tag: String,
        message: String,
        scope: String
    )
}
