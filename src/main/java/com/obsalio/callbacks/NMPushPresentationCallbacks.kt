/*
 * Hooks to present and close a web view for a push that may be null.
 */
package com.obsalio.callbacks

import com.obsalio.ObsalioBasePush

interface NMPushPresentationCallbacks {
    fun presentWebView(push: ObsalioBasePush?): Boolean
    fun closeWebView(push: ObsalioBasePush?)
}
