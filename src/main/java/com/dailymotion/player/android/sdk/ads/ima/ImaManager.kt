/*
 * Connects a player web view's ad events to the Google IMA SDK and runs the ad lifecycle against
 * an AdContainerView. initialize must run first: it releases any earlier container, builds the
 * display container and AdsLoader, and wires the loader's listeners. onPlayerEvent then parses
 * JSON payloads and, for an ad request, asks the loader for ads. A loaded AdsManager goes through
 * onAdsManagerLoaded, whose listeners route events to onAdEvent and errors to onAdsManagerError.
 * onAdEvent switches the content video view and the ad controls and reports each milestone to
 * ImaCallback. All state lives in this singleton's fields, and every call shares it.
 */
package com.dailymotion.player.android.sdk.ads.ima

import android.media.MediaPlayer
import android.view.View
import android.webkit.WebView
import com.dailymotion.player.android.sdk.ads.AdsLogger
import com.dailymotion.player.android.sdk.ads.utils.KeepForSdk
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

@KeepForSdk
internal object ImaManager {

    /**
     * The container is held weakly, so get() can return null at any point, and every use below is
     * null-safe. It holds null until initialize succeeds.
     */
    private var adContainerViewRef: WeakReference<AdContainerView> = WeakReference(null)
    /**
     * Assigned only in initialize. Reading it earlier, as an ad request or a loaded manager would,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sdkFactory: ImaSdkFactory
    /**
     * Set when a manager is loaded and set back to null after ALL_ADS_COMPLETED.
     */
    private var adsManager: AdsManager? = null
    private lateinit var adsLoader: AdsLoader
    private var callback: ImaCallback? = null
    private val jsonEncoder: JsonEncoder = JsonEncoder()
    private val eventFactory: EventFactory = EventFactory()

    /**
     * Both player callbacks are stored by initialize and read in onAdsManagerLoaded when the
     * controls view is built.
     */
    private var playerStateCallback: PlayerStateCallback? = null
    private var playerActionCallback: PlayerActionCallback? = null

    /**
     * Runs on CONTENT_PAUSE_REQUESTED. It makes the container's video view visible, then notifies
     * the callback, which still happens if the container is gone.
     */
    private fun pauseContentForAds() {
        AdsLogger.instance.logDebug("pauseContentForAds")
        val ref = adContainerViewRef.get()?.getVideoView()
        ref?.visibility = View.VISIBLE
        callback?.contentPauseRequested()
    }

    @JvmStatic
    fun getProgressUpdate(): VideoProgressUpdate {
        val adContainerView = adContainerViewRef.get() ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val mainVideoView = adContainerView.getVideoView() ?: return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        val videoDuration = mainVideoView.duration
        if (videoDuration <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }
        return VideoProgressUpdate(mainVideoView.currentPosition.toLong(), videoDuration.toLong())
    }

    /**
     * Runs on CONTENT_RESUME_REQUESTED and after a loader error. It reverses pauseContentForAds by
     * hiding the video view.
     */
    private fun resumeContent() {
        AdsLogger.instance.logDebug("resumeContent")
        val adContainerView = adContainerViewRef.get()
        if (adContainerView != null) {
            val ref = adContainerView.getVideoView()
            if (ref != null) {
                ref.visibility = View.INVISIBLE
                // The completion listener is set again on every resume and captures this
                // container, so the end of the content reaches the adapter's IMA callbacks.
                ref.setOnCompletionListener { player -> notifyContentCompleted(adContainerView, player) }
            }
        }
        callback?.contentResumeRequested()
    }

    @JvmStatic
    fun notifyContentCompleted(adContainerView: AdContainerView, vma: MediaPlayer) {
        val videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter() ?: return
        AdsLogger.instance.logDebug("notifyImaOnContentCompleted")
        videoAdPlayerAdapter.callbacks.forEach { videoAdPlayerCallback -> videoAdPlayerCallback.onContentComplete() }
    }

    @JvmStatic
    fun onAdEvent(
            adsManager: AdsManager,
            callback: ImaCallback,
            adEvent: AdEvent
    ) {
        when (adEvent.type) {
            AdEventType.LOADED -> {
                // On LOADED the manager is started before adsLoaded is reported.
                adsManager.start()
                callback.adsLoaded()
            }

            AdEventType.CONTENT_PAUSE_REQUESTED -> pauseContentForAds()
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                resumeContent()
            }

            AdEventType.ALL_ADS_COMPLETED -> {
                // The finished manager is destroyed and the field is cleared, so the next load
                // installs a fresh one. The ad controls are then hidden.
                adsManager.destroy()
                this.adsManager = null
                adContainerViewRef.get()?.showControlsView(false)
                callback.allAdsCompleted()
            }

            AdEventType.CLICKED -> {
                callback.adClicked()
            }

            AdEventType.STARTED -> {
                // The controls hidden at load time are shown when an ad starts and hidden again on
                // COMPLETED.
                adContainerViewRef.get()?.showControlsView(true)
                val jsonObject = JSONObject().apply {
                    put("duration", adEvent.ad.duration)
                }
                // The duration is sent on its own as {"duration": value} before the full ad
                // description.
                callback.adDurationChange(jsonObject.toString())
                val imaAd = adEvent.ad

                // This describes the started ad as JSON. The wrapper id arrays become JSONArrays,
                // and pod info gives the position; for example, the second ad of three gives
                // adPosition 2 and totalAds 3.
                val adMap =
                        JSONObject().apply {
                            put("adId", imaAd.adId)
                            put("advertiserName", imaAd.advertiserName)
                            put("creativeId", imaAd.creativeId)
                            put("creativeAdId", imaAd.creativeAdId)
                            put("description", imaAd.description)
                            put("duration", imaAd.duration)
                            put("title", imaAd.title)
                            put("wrapperAdIds", JSONArray(imaAd.adWrapperIds.toList()))
                            put("wrapperCreativeIds",
                                    JSONArray(imaAd.adWrapperCreativeIds.toList()))
                            put("adPosition", imaAd.adPodInfo.adPosition)
                            put("totalAds", imaAd.adPodInfo.totalAds)
                        }

                callback.adStarted(adMap.toString())
            }

            AdEventType.COMPLETED -> {
                adContainerViewRef.get()?.showControlsView(false)
                callback.adComplete()
            }

            AdEventType.FIRST_QUARTILE -> {
                callback.adFirstQuartile()
            }

            AdEventType.MIDPOINT -> {
                callback.adMidPoint()
            }

            AdEventType.THIRD_QUARTILE -> {
                callback.adThirdQuartile()
            }
            AdEventType.PAUSED -> {
                callback.adPause()
            }
            AdEventType.RESUMED -> {
                callback.adResume()
            }
            AdEventType.SKIPPED -> {
                callback.adSkipped()
            }
            else -> {}
        }
    }

    @JvmStatic
    fun onAdsManagerLoaded(
            adDisplayContainer: AdDisplayContainer,
            callback: ImaCallback,
            adsManagerEvent: AdsManagerLoadedEvent
    ) {
        val adsManager = adsManagerEvent.adsManager
        this.adsManager = adsManager

        adContainerViewRef.get()?.setAdsManager(adsManager)


        // Get the ads rendering settings to configure the adsManager.
        val adsRenderingSettings = sdkFactory.createAdsRenderingSettings()
        adsRenderingSettings.setUiElements(emptySet())

        this.adsManager?.init(adsRenderingSettings)
        // With no state callback, muted defaults to false.
        val isMuted = playerStateCallback?.isMuted() ?: false
        // This is true only when a state callback exists and reports not fullscreen, so a missing
        // callback gives false.
        val isNotInFullscreen = playerStateCallback?.isInFullscreen() == false

        adContainerViewRef.get()?.let { adContainerView ->
            adContainerView.initializeControlsView(adDisplayContainer, sdkFactory, playerActionCallback, isMuted, isNotInFullscreen)
            // Controls are built hidden and shown only on STARTED.
            adContainerView.showControlsView(false)
        }

        // Attach the ads manager on which the adsEvents will be notified
        adsManager.addAdErrorListener {
            onAdsManagerError(adsManager, callback, it)
        }
        adsManager.addAdEventListener { adEvent ->
            onAdEvent(
                    adsManager,
                    callback,
                    adEvent
            )
        }
    }

    @JvmStatic
    fun onAdsManagerError(
            adsManager: AdsManager,
            callback: ImaCallback,
            errorEvent: AdErrorEvent
    ) {
        // Discard the current ad break and report the error to the player.
        val errorMessage = errorEvent.error.message
        AdsLogger.instance.logError("adsManager Error: $errorMessage")
        // The universal ad ids are logged only if an ad is currently loaded.
        adsManager.currentAd?.let { ad ->
            val universalAdIdsString = ad.universalAdIds.contentToString()
            AdsLogger.instance.logDebug("Discarding the current ad break with universal ad Ids: $universalAdIdsString")
        }

        adsManager.discardAdBreak()
        val errorMap =
                JSONObject().apply {
                    put("error_message", errorEvent.error.message)
                    put("error_code", errorEvent.error.errorCode)
                }
        callback.adsLoaderError(errorMap.toString())
    }

    @JvmStatic
    fun onAdsLoaderError(
            callback: ImaCallback,
            errorEvent: AdErrorEvent
    ) {
        AdsLogger.instance.logError("AdsLoader Error: ${errorEvent.error.message}")

        // Let the player know to continue with content
        resumeContent()

        val errorMap =
                JSONObject().apply {
                    put("error_message", errorEvent.error.message)
                    put("error_code", errorEvent.error.errorCode)
                }
        callback.adsLoaderError(errorMap.toString())
    }

    /**
     * The order matters: the earlier container is released and the player callbacks are stored
     * before anything can fail. If the new container lacks an adapter or context, it returns
     * early, leaving the old weak reference, callback, factory and loader in place.
     */
    fun initialize(adContainerView: AdContainerView, playerStateCallback: PlayerStateCallback, playerActionCallback: PlayerActionCallback, callback: ImaCallback) {
        val previousAdContainerView = adContainerViewRef.get()
        previousAdContainerView?.release()
        this.playerStateCallback = playerStateCallback
        this.playerActionCallback = playerActionCallback
        AdsLogger.instance.logDebug("initialize")
        adContainerView.initialize()
        val videoAdPlayerAdapter = adContainerView.getVideoAdPlayerAdapter() ?: return
        val context = adContainerView.getContext() ?: return
        this.callback = callback
        sdkFactory = ImaSdkFactory.getInstance()
        adContainerViewRef = WeakReference(adContainerView)
        adContainerViewRef.get()?.setAdCallback(callback)
        // The display container renders into the given view and plays ads through the container's
        // adapter wrapped in AdPlayerWrapper.
        val adDisplayContainer =
                ImaSdkFactory.createAdDisplayContainer(
                        adContainerView,
                        AdPlayerWrapper(videoAdPlayerAdapter)
                )

        val imaSdkSettings: ImaSdkSettings = sdkFactory.createImaSdkSettings()

        adsLoader =
                sdkFactory.createAdsLoader(
                        context,
                        imaSdkSettings,
                        adDisplayContainer
                )
        // Both loader listeners capture this call's callback and display container, not later
        // field values.
        adsLoader.addAdErrorListener { errorEvent -> onAdsLoaderError(callback, errorEvent) }
        adsLoader.addAdsLoadedListener { event ->
            onAdsManagerLoaded(
                    adDisplayContainer,
                    callback,
                    event
            )
        }
    }

    /**
     * Ignores null or blank payloads. A payload such as
     * {"event":"ima_ad_requested","adTagUrl":"x","vastLoadTimeout":5000} becomes an
     * AdRequestedEvent. "ima_ad_stopped" becomes an AdStoppedEvent, and any other name leaves the
     * event null.
     */
    fun onPlayerEvent(webView: WebView, payload: String?) {
        if (payload == null || payload.isBlank()) return
        var imaEvent: ImaEvent? = null
        if (!payload.isBlank()) {
            try {
                val eventMap = JSONObject(payload)
                val eventName: String = eventMap.getString("event")
                if (eventName == "ima_ad_requested") {
                    val adTagUrl = eventMap.getString("adTagUrl")
                    // The timeout is read only for validation and its value is discarded. If it is
                    // missing or not numeric, getLong throws, and the catch below logs and drops
                    // the event.
                    eventMap.getLong("vastLoadTimeout")
                    imaEvent =
                            AdRequestedEvent(
                                    payload,
                                    adTagUrl
                            )
                } else if (eventName == "ima_ad_stopped") {
                    imaEvent = AdStoppedEvent(payload)
                }
            } catch (e: Exception) {
                // Ignoring unknown events and exceptions
                AdsLogger.instance.logError(
                        "Exception caught while parsing event: $payload. Reason: ${e.localizedMessage}"
                )
            }
        }
        imaEvent?.let {
            AdsLogger.instance.logDebug("received event: $it")
        }

        when (imaEvent) {
            is AdRequestedEvent -> {
                // Needs initialize to have run, since both sdkFactory and adsLoader are lateinit.
                val request = sdkFactory.createAdsRequest()

                request.apply {
                    adTagUrl = imaEvent.adTagUrl
                    // The function reference is adapted to IMA's content progress provider, so IMA
                    // polls getProgressUpdate while the ads play.
                    setContentProgressProvider(::getProgressUpdate)
                }
                adsLoader.requestAds(request)
            }
            is AdStoppedEvent -> { /* no-op */}
            null -> { /* no-op */}
        }
    }

    @KeepForSdk
    interface PlayerActionCallback {
        fun mute()
        fun unMute()
    }

    @KeepForSdk
    interface PlayerStateCallback {
        fun isMuted(): Boolean
        fun isInFullscreen(): Boolean
    }
}
