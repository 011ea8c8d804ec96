package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.JsExposed

/**
 * LogLevels are used to configure which logs should be displayed in the console output.
 * See [Dailymotion.setLogLevel] to learn how to configure the
 * logs for the SDK.
 */
@JsExposed
sealed class LogLevel {

    /**
     * Used to display all kind of logs.
     */
    @JsExposed
    object All : LogLevel()

    /**
     * Used to display no logs.
     */
    @JsExposed
    object None : LogLevel()

    /**
     * Used to display only debug logs.
     */
    @JsExposed
    object Debug : LogLevel()

    /**
     * Used to display only info logs.
     */
    @JsExposed
    object Info : LogLevel()

    /**
     * Used to display only warning logs.
     */
    @JsExposed
    object Warning : LogLevel()

    /**
     * Used to display only error logs.
     */
    @JsExposed
    object Error : LogLevel()
}
