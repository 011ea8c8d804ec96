package com.dailymotion.player.android.sdk.ads

import com.dailymotion.player.android.sdk.ads.utils.AdsPublicApi

/**
 * Log severity levels for the Dailymotion Ads SDK.
 *
 * Pass one or more values to [DailymotionAds.setLogLevel].
 *
 * @see DailymotionAds.setLogLevel
 */
@AdsPublicApi
public sealed class LogLevel {
    /**
     * The levels are singletons, so the enabled set compares them by identity.
     */
    @AdsPublicApi
    public object Debug : LogLevel()

    @AdsPublicApi
    public object Info : LogLevel()

    @AdsPublicApi
    public object Warning : LogLevel()

    /**
     * All and None are passed like the other levels. How they are read happens inside AdsLogger.
     */
    @AdsPublicApi
    public object Error : LogLevel()

    /** Enables all log levels. */
    @AdsPublicApi
    public object All : LogLevel()

    /** Disables all logging. */
    @AdsPublicApi
    public object None : LogLevel()
}
