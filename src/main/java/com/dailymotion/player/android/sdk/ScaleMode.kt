package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.PublicApi

/**
 * Scale mode to adjust how the video fills the player container.
 *
 * Controls the scaling behavior and alignment of the video within the `PlayerView`.
 */
@PublicApi
public sealed class ScaleMode(public val stringValue: String) {

    /** Fit the video inside the container while preserving aspect ratio (may add bars). */
    @PublicApi
    public object Fit : ScaleMode("fit")

    /** Fill the container by scaling while preserving aspect ratio and align video to bottom side. */
    @PublicApi
    public object FillBottom : ScaleMode("fillBottom")

    /** Fill the container by scaling while preserving aspect ratio and align video to left side. */
    @PublicApi
    public object FillLeft : ScaleMode("fillLeft")

    /** Fill the container by scaling while preserving aspect ratio and align video to right side. */
    @PublicApi
    public object FillRight : ScaleMode("fillRight")

    /** Fill the container by scaling while preserving aspect ratio and align video to top side. */
    @PublicApi
    public object FillTop : ScaleMode("fillTop")

    /** Fill the container by scaling while preserving aspect ratio (may crop video). */
    @PublicApi
    public object Fill : ScaleMode("fill")
}
