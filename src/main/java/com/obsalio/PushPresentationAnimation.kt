/*
 * Pairs a banner animation style with fixed timings of 1000 ms to present and 250 ms to dismiss.
 * Since the constructor is private, every instance is built through make and carries these same
 * durations. DEFAULT and NONE are prebuilt instances. resolved turns a raw style string from a
 * push payload into an instance, or returns the caller's fallback.
 */
package com.obsalio

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/**
 * Animation style and timings for presenting and dismissing a push banner.
 */
class PushPresentationAnimation private constructor(
    val style: ObsalioAnimationStyle,
    val presentDurationMs: Long,
    val dismissDurationMs: Long
) {

    /**
     * This is false only for the NONE style; any other style counts as enabled.
     */
    val isEnabled: Boolean
        get() = style != ObsalioAnimationStyle.NONE

    fun getPresentInterpolator(): Interpolator = DecelerateInterpolator()

    fun getDismissInterpolator(): Interpolator = AccelerateDecelerateInterpolator()

    companion object {
        private const val PRESENT_DURATION_MS = 1_000L
        private const val DISMISS_DURATION_MS = 250L

        @JvmField
        val DEFAULT: PushPresentationAnimation = make(ObsalioAnimationStyle.DEFAULT)

        @JvmField
        val NONE: PushPresentationAnimation = make(ObsalioAnimationStyle.NONE)

        @JvmStatic
        fun make(style: ObsalioAnimationStyle): PushPresentationAnimation =
            PushPresentationAnimation(style, PRESENT_DURATION_MS, DISMISS_DURATION_MS)

        /**
         * Uses the style named in the payload when it is known, otherwise [fallback].
         */
        @JvmStatic
        fun resolved(
            payloadStyle: String?,
            fallback: PushPresentationAnimation
        ): PushPresentationAnimation {
            if (payloadStyle != null) {
                // When fromRawValue yields null, the let block is skipped and control falls
                // through to return fallback.
                ObsalioAnimationStyle.fromRawValue(payloadStyle)?.let {
                    return make(it)
                }
            }
            return fallback
        }
    }
}
