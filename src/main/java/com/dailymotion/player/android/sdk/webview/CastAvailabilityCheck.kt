/*
 * Writes into the shared holder whether casting is active: true only when the cast SDK is
 * available and a non-null cast manager reports a running session.
 */
package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.Dailymotion
import unnamed.vw6

internal class CastAvailabilityCheck(
    private val resultHolder: vw6,
    private val webViewConfig: WebViewConfigBuilder
) {
    suspend operator fun invoke() {
        val castAvailable = resultHolder

        val castWrapper = webViewConfig.castManagerHolder

        castAvailable.a =
            Dailymotion.isCastSdkAvailable() && castWrapper.castManager?.isCastSessionRunning() == true
    }
}
