/*
 * Shows SDK popup web content in an Activity whose window starts transparent and ignores touches
 * until the page becomes visible. setupWindow pads the root content view by the system bar insets.
 * On commit-visible, the web view callback shows the cancel button if the popup is dismissable,
 * restores touch handling and paints the web view white. On full load, it removes the stored popup
 * from state when it matches this activity's popup. The close action finishes the activity.
 */
package com.obsalio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

/**
 * Popup web view Activity with a transparent window background.
 */
internal class ObsalioWebViewPopupActivity : BaseWebViewActivity() {

    override val closeButtonPersistsAfterLoad: Boolean = true

    override fun getLayoutResId(): Int = R.layout.obsalio_layout_activity_web_view

    override fun setupWindow() {
        // FLAG_NOT_TOUCHABLE lets touches pass through to the window below until
        // onPageCommitVisible clears it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val grid = findViewById<View>(android.R.id.content)!!
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(grid) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding by the system bar insets keeps the content clear of the status and
            // navigation bars.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun createWebActionListener(): WebActionListener {
        return object : WebActionListener {
            override fun onActionTriggered(action: String) {
                if ("close" == action) {
                    finish()
                } else {
                    NMSDKModule.logger.e("Unknown action was triggered by WebActionListener")
                }
            }
        }
    }

    override fun createWebViewCallback(): ObsalioWebViewCallback {
        return object : ObsalioWebViewCallback {
            /**
             * Returning false lets every non-custom URL load inside the web view itself.
             */
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean = false

            override fun onPageCommitVisible(view: android.webkit.WebView, url: String) {
                if (isDismissable()) {
                    findViewById<View>(R.id.obsalio_web_view_toolbar_cancel)?.visibility = View.VISIBLE
                }

                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                obsalioWebView.setBackgroundColor(Color.WHITE)
            }

            override fun onPageLoaded(view: android.webkit.WebView, url: String) {
                NMSDKModule.logger.i("Popup page load was completed for $url")

                val storedPopup = NMSDKModule.stateManager.popup
                // The stored popup is removed only when its id matches this activity's popup, so a
                // different stored popup is kept.
                if (storedPopup != null && storedPopup.id == popup?.id) {
                    NMSDKModule.stateManager.removePopup()
                }
            }
        }
    }
}
