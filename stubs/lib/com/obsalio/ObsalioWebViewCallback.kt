// Stand-in for the Obsalio push SDK's web view callback (the SDK's core classes are not in the tree):
// what a popup's host does as its page loads.
package com.obsalio

import android.webkit.WebView

interface ObsalioWebViewCallback {
    fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean

    fun onPageCommitVisible(view: WebView, url: String)

    fun onPageLoaded(view: WebView, url: String)
}
