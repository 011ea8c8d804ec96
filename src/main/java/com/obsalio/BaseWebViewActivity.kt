/*
 * Hosts a popup's web content in an activity: the popup arrives as JSON in the launch intent, is
 * parsed in onCreate, and its action object drives dismissability, animation, the auto-close timer
 * and container clicks. Subclasses supply the layout, the web callbacks and optional setup and
 * cleanup hooks. The action manager then loads the content into obsalioWebView and calls back
 * through the WebViewLoadingHost methods to show or hide the loading overlay and to start or
 * cancel a close-button failsafe. Content setup runs only after layout inflation succeeds,
 * possibly after delayed retries, so obsalioWebView may be uninitialized when other callbacks run.
 * Each instance is registered with the state manager after setup and removed from it in onDestroy.
 */
package com.obsalio

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal abstract class BaseWebViewActivity : AppCompatActivity(), WebViewLoadingHost {

    companion object {

        private const val DISMISS_CANCEL = "dismissCancel"
        const val EXTRA_POPUP_DATA = "com.obsalio.extra.popup_data"
        private const val WEB_VIEW_ANIMATION_STYLE = "anim"
        protected const val WEB_VIEW_DISMISS_TIME = "ptl"
        private const val CLOSE_BUTTON_FAILSAFE_DELAY_MS = 60_000L
        private const val MAX_CONTENT_VIEW_INFLATE_RETRIES = 2
        private const val CONTENT_VIEW_INFLATE_RETRY_DELAY_MS = 300L

        internal fun <T : BaseWebViewActivity> newIntent(
            context: Context,
            activityClass: Class<out T>,
            popup: Popup
        ): Intent {
            return Intent(context, activityClass).apply {
                // The popup is serialized with the same Gson instance that getPopupFromIntent uses
                // to read it back.
                putExtra(EXTRA_POPUP_DATA, GsonUtil.e().toJson(popup))
            }
        }
    }

    private val requestSender = NMSDKModule.getRequestSender()
    private val actionManager = NMSDKModule.getActionManager()
    /**
     * Set once in onCreate from the intent; null means parsing failed, and the activity then
     * finishes at once.
     */
    internal var popup: Popup? = null
        private set
    lateinit var obsalioWebView: WebView
    private var resolvedAnimationStyle: ObsalioAnimationStyle = ObsalioAnimationStyle.NONE
    private var closeButtonFailsafeJob: Job? = null
    /**
     * Counts the retries already scheduled, so setContentView is attempted at most three times in
     * total.
     */
    private var contentViewInflateAttempts = 0
    /**
     * Subclasses set this to keep the close button visible after the failsafe ends, provided the
     * popup is dismissable.
     */
    open val closeButtonPersistsAfterLoad: Boolean = false
    /**
     * True while the failsafe close button is shown; it lets the close button finish even a
     * non-dismissable popup.
     */
    private var didInstallFailsafeCloseButton = false

    internal abstract fun createWebViewCallback(): ObsalioWebViewCallback
    internal abstract fun createWebActionListener(): WebActionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window draws behind the system bars on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // The popup is parsed before super.onCreate so that setUpThemeIfNeeded and the later steps
        // can read it.
        popup = getPopupFromIntent(intent)
        setUpThemeIfNeeded()
        super.onCreate(savedInstanceState)

        val popup = this.popup
        if (popup == null) {
            NMSDKModule.getLogger().e("Popup is null, finishing activity")
            finish()
            return
        }

        if (!isDismissable()) {
            // Non-dismissable popups ignore touches outside the window.
            setFinishOnTouchOutside(false)
        }

        // The style is stored because finish() needs it again for the exit animation on older API
        // levels.
        resolvedAnimationStyle = resolveAnimationStyle(popup)
        applyActivityTransitions()

        inflateContentViewWithRetry()
    }

    /**
     * Attempts [setContentView] and, on failure, retries after a short delay instead of
     * crashing. Up to 2 retries are allowed; if inflation still fails, the activity finishes.
     */
    private fun inflateContentViewWithRetry() {
        try {
            setContentView(getLayoutResId())
        } catch (e: Exception) {
            if (contentViewInflateAttempts < MAX_CONTENT_VIEW_INFLATE_RETRIES) {
                contentViewInflateAttempts++
                NMSDKModule.getLogger().e(e, "Failed to inflate WebView content view, retrying")
                // The retry is launched in lifecycleScope, so it is dropped if the activity is
                // destroyed during the 300 ms wait.
                lifecycleScope.launch {
                    delay(CONTENT_VIEW_INFLATE_RETRY_DELAY_MS)
                    inflateContentViewWithRetry()
                }
            } else {
                NMSDKModule.getLogger().e(e, "Failed to inflate WebView content view after 3 retries, finishing activity")
                val logger = NMSDKModule.getLogEventReporter()
                // The report throttle is keyed on the exception's class name.
                val throttle = NMLogEventThrottle.whenChanged(e.javaClass.simpleName)
                logger.report("webWidget", "WebView content view failed to inflate: ${e.javaClass.simpleName}: ${e.message}", "inflate", throttle)
                finish()
            }
            // Returning here skips completeContentViewSetup; a retry that succeeds calls it from
            // its own invocation.
            return
        }
        completeContentViewSetup()
    }

    /**
     * Runs the post-inflation setup (window, popup params, web content and close button)
     * once the content view has been successfully inflated.
     */
    private fun completeContentViewSetup() {
        val popup = this.popup ?: return

        setupWindow()
        setupPopupParams()

        // obsalioWebView is assigned only here. Any code that may run before inflation succeeds
        // has to check isInitialized first.
        obsalioWebView = findViewById<WebView>(R.id.obsalio_web_view)!!
        // The activity is passed along with the popup, and the trailing lambda lets the action
        // manager finish it.
        actionManager.handleWebContent(
            obsalioWebView,
            createWebViewCallback(),
            createWebActionListener(),
            popup,
            this
        ) { finish() }

        // The close button is optional in the layout; its clicks go through
        // handleCloseButtonClick, which checks dismissability.
        findViewById<View>(R.id.obsalio_web_view_toolbar_cancel)?.setOnClickListener {
            handleCloseButtonClick()
        }

        onCreateAdditionalSetup()
        NMSDKModule.getStateManager().obsalioBaseWebViewActivities.add(this)
    }

    open fun setupWindow() {}

    /** Override to add subclass-specific setup after common onCreate work is done. */
    open fun onCreateAdditionalSetup() {}

    abstract fun getLayoutResId(): Int

    open fun setUpThemeIfNeeded() {}

    override fun finishDueToLoadFailure() {
        finish()
    }

    fun isDismissable(): Boolean {
        val action = popup?.action ?: return true
        // Returns true unless the action has a dismissCancel flag that reads as true; a missing
        // popup or a missing key counts as dismissable. For example, {"dismissCancel": true} gives
        // false.
        val dismissableEl = action.get(DISMISS_CANCEL)
        return dismissableEl?.asBoolean != true
    }

    fun setupPopupParams() {
        val popup = this.popup ?: return

        // tprms is optional; without it, neither the container-click handler nor the auto-dismiss
        // timer is set up.
        val params = popup.action.getAsJsonObject("tprms")
        if (params != null) {
            val cocEl = params.get("COC")
            // COC must read as the string "true"; a JSON boolean true also matches, because its
            // asString is "true".
            if (cocEl != null && cocEl.asString == "true") {
                findViewById<View>(R.id.obsalio_web_view_container)?.setOnClickListener {
                    onContainerClick(it)
                }
            }

            try {
                // The dismiss time is read from the action itself, not from tprms, and is given in
                // seconds: ptl 5 finishes the activity after 5000 ms. A missing or non-numeric
                // value throws and is ignored, and 0 or a negative value starts no timer.
                val timeEl = popup.action.get(WEB_VIEW_DISMISS_TIME)
                val time = timeEl.asInt
                if (time > 0) {
                    lifecycleScope.launch {
                        delay(time * 1000L)
                        finish()
                    }
                }
            } catch (_: Exception) { }
        }
    }

    private fun getPopupFromIntent(intent: Intent?): Popup? {
        val jsonString = intent?.getStringExtra(EXTRA_POPUP_DATA)
        // A missing or empty extra yields null, which makes onCreate finish the activity.
        if (jsonString.isNullOrEmpty()) return null
        return try {
            val gson = GsonUtil.e()
            val logger = NMSDKModule.getLogger()
            try {
                gson.fromJson(jsonString, Popup::class.java)
            } catch (e: Error) {
                logger.e("GSON.fromJson() error occurred!! Reason :: Android OS.")
                null
            } catch (e: Exception) {
                logger.e(e, "GSON.fromJson() exception occurred!!. " + Popup::class.java.simpleName)
                null
            }
        } catch (e: Exception) {
            NMSDKModule.getLogger().e("Failed to parse popup from Intent: ${e.message}")
            null
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContainerClick(view: View) {
        if (isDismissable()) finish()
    }

    private fun handleCloseButtonClick() {
        // A non-dismissable popup can be closed here only after the failsafe close button has been
        // shown.
        if (!isDismissable() && !didInstallFailsafeCloseButton) {
            return
        }
        finish()
    }

    // region WebViewLoadingHost
    override fun showLoadingIndicator() {
        // The overlay is not shown again once finish() has been called.
        if (!isFinishing) {
            findViewById<View>(R.id.obsalio_web_loading_overlay)?.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingIndicator() {
        findViewById<View>(R.id.obsalio_web_loading_overlay)?.visibility = View.GONE
    }

    override fun scheduleCloseButtonFailsafe() {
        // Any pending failsafe is cancelled first, so scheduling again restarts the 60-second
        // countdown instead of stacking jobs.
        closeButtonFailsafeJob?.cancel()
        closeButtonFailsafeJob = lifecycleScope.launch {
            delay(CLOSE_BUTTON_FAILSAFE_DELAY_MS)
            presentFailsafeCloseButton()
        }
    }

    override fun cancelCloseButtonFailsafe() {
        closeButtonFailsafeJob?.cancel()
        closeButtonFailsafeJob = null
    }

    override fun dismissFailsafeCloseButton() {
        if (!didInstallFailsafeCloseButton) {
            return
        }
        didInstallFailsafeCloseButton = false
        // The button stays visible only if the subclass asks for it and the popup is dismissable;
        // otherwise it is hidden.
        if (!closeButtonPersistsAfterLoad || !isDismissable()) {
            findViewById<View>(R.id.obsalio_web_view_toolbar_cancel)?.visibility = View.GONE
        }
    }

    private fun presentFailsafeCloseButton() {
        // Presenting is skipped while finishing, and it happens at most once until
        // dismissFailsafeCloseButton resets the flag.
        if (isFinishing || didInstallFailsafeCloseButton) {
            return
        }
        val closeButton = findViewById<View>(R.id.obsalio_web_view_toolbar_cancel) ?: return
        didInstallFailsafeCloseButton = true
        closeButton.visibility = View.VISIBLE
        // Clearing FLAG_NOT_TOUCHABLE makes the window accept touches again so that the button can
        // be pressed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
    // endregion

    // region Animation
    private fun resolveAnimationStyle(popup: Popup): ObsalioAnimationStyle {
        val raw = try {
            popup.action.get(WEB_VIEW_ANIMATION_STYLE)?.asString
        } catch (_: Exception) {
            null
        }
        // The global popup animation style is the fallback when the action has no usable anim
        // value; a non-string value throws and is treated as absent.
        val fallback = PushPresentationAnimation.make(
            NMSDKModule.getStateManager().popupAnimationStyle
        )
        return PushPresentationAnimation.resolved(raw, fallback).style
    }

    private fun applyActivityTransitions() {
        val style = resolvedAnimationStyle
        if (style == ObsalioAnimationStyle.NONE) return

        // On API 34 and above, both the open and close transitions are registered up front; older
        // versions set only the enter animation here and apply the exit animation in finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, enterAnimRes(style), 0)
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, exitAnimRes(style))
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(enterAnimRes(style), 0)
        }
    }

    private fun enterAnimRes(style: ObsalioAnimationStyle): Int = when (style) {
        ObsalioAnimationStyle.NONE -> 0
        ObsalioAnimationStyle.SLIDE_FROM_BOTTOM -> R.anim.obsalio_slide_in_bottom
        ObsalioAnimationStyle.SLIDE_FROM_TOP -> R.anim.obsalio_slide_in_top
        ObsalioAnimationStyle.SLIDE_FROM_RIGHT -> R.anim.obsalio_slide_in_right
        ObsalioAnimationStyle.SLIDE_FROM_LEFT -> R.anim.obsalio_slide_in_left
    }

    private fun exitAnimRes(style: ObsalioAnimationStyle): Int = when (style) {
        ObsalioAnimationStyle.NONE -> 0
        ObsalioAnimationStyle.SLIDE_FROM_BOTTOM -> R.anim.obsalio_slide_out_bottom
        ObsalioAnimationStyle.SLIDE_FROM_TOP -> R.anim.obsalio_slide_out_top
        ObsalioAnimationStyle.SLIDE_FROM_RIGHT -> R.anim.obsalio_slide_out_right
        ObsalioAnimationStyle.SLIDE_FROM_LEFT -> R.anim.obsalio_slide_out_left
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // On older API levels, the exit animation is applied right after super.finish() so that it
        // is used for the closing transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val style = resolvedAnimationStyle
            if (style != ObsalioAnimationStyle.NONE) {
                overridePendingTransition(0, exitAnimRes(style))
            }
        }
    }
    // endregion

    override fun onStart() {
        super.onStart()
        // The back callback is added in onStart and removed in onStop, so it is active only while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onStop() {
        // Stopping hides the overlay and cancels the failsafe countdown; a later schedule starts
        // again from 60 seconds.
        hideLoadingIndicator()
        cancelCloseButtonFailsafe()
        onBackPressedCallback.remove()
        super.onStop()
    }

    override fun onDestroy() {
        // A dismiss event is sent for every destroyed popup with a non-empty id, however the popup
        // was closed.
        popup?.let { p ->
            if (!p.id.isNullOrEmpty()) {
                requestSender.sendRequestEvent(EventPopupDismiss(p.id, p.instanceId))
            }
        }
        try {
            // Inflation may never have succeeded, so the WebView is checked before its cache is
            // cleared.
            if (::obsalioWebView.isInitialized) {
                obsalioWebView.clearCache(true)
            }
        } catch (_: Exception) { }

        onDestroyAdditionalCleanup()
        NMSDKModule.getStateManager().obsalioBaseWebViewActivities.remove(this)
        super.onDestroy()
    }

    /** Override for additional cleanup specific to the subclass. */
    open fun onDestroyAdditionalCleanup() {}

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back navigates within the WebView history first; only when there is no history does
            // it finish, and only for a dismissable popup.
            if (this@BaseWebViewActivity::obsalioWebView.isInitialized && obsalioWebView.canGoBack()) {
                obsalioWebView.goBack()
            } else if (isDismissable()) {
                finish()
            }
        }
    }
}
