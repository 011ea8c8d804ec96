/*
 * Declares six no-argument callbacks for a loading indicator, a failsafe close button and a
 * load-failure exit.
 */
package com.obsalio

interface WebViewLoadingHost {
    fun showLoadingIndicator()

    fun hideLoadingIndicator()

    fun scheduleCloseButtonFailsafe()

    fun cancelCloseButtonFailsafe()

    fun dismissFailsafeCloseButton()

    fun finishDueToLoadFailure()
}
