/*
 * Value describing a failed tracking request: a message plus an optional numeric code. equals and
 * hashCode compare both fields with null-tolerant checks, so errors with equal message and code
 * match as map keys.
 */
package com.dailymotion.player.android.sdk.tracker;

import kotlin.jvm.internal.Intrinsics;

public final class TrackerError {
    public final String message;
    public final Integer errorCode;

    public TrackerError(String message, Integer errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * errorCode stays null here; TrackingRequestSender uses this form for exception messages.
     */
    public TrackerError(String message) {
        this.message = message;
        errorCode = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrackerError)) {
            return false;
        }
        TrackerError other = (TrackerError) o;
        if (!Intrinsics.areEqual(message, other.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorCode, other.errorCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme: a null message with code 5 hashes to 0*31+5 = 5.
        int result = (message == null ? 0 : message.hashCode()) * 31;
        return result + (errorCode != null ? errorCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Error(message=" + message + ", errorCode=" + errorCode + ")";
    }
}
