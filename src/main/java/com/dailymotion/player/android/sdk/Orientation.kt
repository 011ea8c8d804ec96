package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.JsExposed

/**
 * Describes the possible orientations, such as the orientation the player uses when it
 * enters fullscreen.
 */
@JsExposed
sealed class Orientation {

    /**
     * Defines a portrait orientation
     */
    @JsExposed
    data object Portrait : Orientation()

    /**
     * Defines a landscape orientation
     */
    @JsExposed
    data object Landscape : Orientation()

    /**
     * Defines a reverse portrait orientation
     */
    @JsExposed
    data object ReversePortrait : Orientation()

    /**
     * Defines a reverse landscape orientation
     */
    @JsExposed
    data object ReverseLandscape : Orientation()
}
