package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.JsExposed

/**
 * PlayerParameters is used to choose how your player will
 * be configured and displayed.
 * @param customConfig Property that allows you to customize your player configuration.
 * Default value is null.
 * @param scaleMode Defines how the player should adapt it's display mode relating to the container
 * size rendered by the player. Default value is [ScaleMode.Fit]
 * @param startTime Defines the time where the player should start the video. Default value is 0
 * @param loop Defines if the player should loop when reaching the end. Default value is false
 * @param allowAAID Whether the AAID may be used. Default value is true
 * @param defaultFullscreenOrientation The default orientation that should be used when the player enters
 * fullscreen. Default value is [Orientation.Landscape]
 */
@JsExposed
class PlayerParameters(
        val customConfig: Map<String, String>? = null,
        val scaleMode: ScaleMode = ScaleMode.Fit,
        val startTime: Long = 0L,
        val loop: Boolean = false,
        val allowAAID: Boolean = true,
        val defaultFullscreenOrientation: Orientation = Orientation.Landscape
) {
    /**
     * These are internal and mutable, not constructor parameters, so code inside the SDK can set
     * them after a caller has built the parameters.
     */
    internal var customAppName: String? = null
    internal var envUrl: EnvUrl = EnvUrls.DEFAULT
    /**
     * Starts empty for each instance; callers outside the module cannot add entries.
     */
    internal val queryStringParameterMap: MutableMap<String, String> = mutableMapOf()
}
