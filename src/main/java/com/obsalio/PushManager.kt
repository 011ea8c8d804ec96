/*
 * Routes push payloads for the SDK. handlePushMessage parses an incoming bundle, drops repeated
 * show-once pushes and reports delivery. It then dispatches by push type to notification building,
 * popups, in-app messages, a config refresh or a plain broadcast. Notifications are built through
 * a chain of asynchronous image loads (thumbnail, then large icon, then a style-specific image)
 * that ends in posting through the notification helper or in a hand-off to the carousel manager or
 * a banner worker. Open, button and carousel taps all go through executePushOpenFlow, which stores
 * pushActionInfo so that callPushActionCallbackByPushType can notify the host's callbacks once the
 * action has run.
 */
package com.obsalio

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PushManager {

    companion object {
        const val KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index"
        /**
         * The presence of this key is what makes handlePushMessage treat a bundle as this SDK's
         * push; a bundle without it is only rebroadcast.
         */
        const val KEY_PUSH_DATA = "_nm"

        /**
         * Extras keys set on the receive and register broadcasts that this class sends.
         */
        const val KEY_SENDER_ID = "key.sender.id"
        const val KEY_TOKEN = "key.token"

        /**
         * Int constants grouped under the PushStateSource annotation declared below.
         */
        const val PUSH_STATE_SOURCE_SYSTEM = 0
        const val PUSH_STATE_SOURCE_APP = 1

        // Device token callback of registerPush
        fun onDeviceTokenReceived(manager: PushManager, context: Context, token: String?, errorMessage: String?) {
            // A null or empty error means success. The token then goes through handlePushToken
            // without forcing, so an unchanged token does not send a new register request. Any
            // error is reported and logged, and the token is ignored.
            if (errorMessage.isNullOrEmpty()) {
                manager.handlePushToken(context, token, false)
            } else {
                NMSDKModule.logEventReporter.report("token", errorMessage, "register")
                NMSDKModule.logger.e(errorMessage)
            }
        }

        /**
         * Each dialog button runs its own action and then reports a push-open event carrying that
         * action's id.
         */
        private fun onPositiveActionClicked(
            context: Context, action: ObsalioInteractiveAction, pushObject: ObsalioPushObject, dialog: DialogInterface, which: Int
        ) {
            NMSDKModule.actionManager.performAction(context, action.action)
            NMSDKModule.requestSender.sendRequestEvent(EventPushOpen(pushObject.pushId, pushObject.pushInstanceId, action.id))
        }

        // Interactive action callback
        private fun onNegativeActionClicked(
            context: Context, action: ObsalioInteractiveAction, pushObject: ObsalioPushObject, dialog: DialogInterface, which: Int
        ) {
            NMSDKModule.actionManager.performAction(context, action.action)
            NMSDKModule.requestSender.sendRequestEvent(EventPushOpen(pushObject.pushId, pushObject.pushInstanceId, action.id))
        }

        /**
         * Builds only when the push carries carousel objects, so a push with a null or empty list
         * builds nothing here.
         */
        private fun buildProductDiscoveryCarousel(data: ObsalioPushObject, bundle: Bundle, notificationBuilder: NotificationCompat.Builder) {
            val carouselObjects = data.pushStyle.carouselObjects
            if (!carouselObjects.isNullOrEmpty()) {
                NMSDKModule.carouselManager.build(bundle, notificationBuilder)
            }
        }

        private fun buildCarousel(bundle: Bundle, notificationBuilder: NotificationCompat.Builder) {
            NMSDKModule.carouselManager.build(bundle, notificationBuilder)
        }

        private fun buildSlider(bundle: Bundle, notificationBuilder: NotificationCompat.Builder) {
            NMSDKModule.carouselManager.build(bundle, notificationBuilder)
        }
    }

    /**
     * Source retention means the compiler discards this annotation, so it has no effect at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PushStateSource

    /**
     * Passed to putInAppMessage as the presentation decision callback. It checks the live app
     * state when it is invoked, not when the push arrived, because a stored message can be offered
     * later.
     */
    private class InAppMessageCallback(
        private val context: Context,
        private val message: InAppMessage,
        private val pushObject: ObsalioPushObject
    ) : (Boolean) -> Unit {

        override fun invoke(shouldPresent: Boolean) {
            presentInAppMessage(shouldPresent)
        }

        fun presentInAppMessage(shouldPresent: Boolean) {
            if (shouldPresent) {
                // All three conditions must hold: the app is active, UI presentation is allowed,
                // and no in-app message is already presenting. The last one keeps a second message
                // from being shown over the first.
                val canPresent = NMSDKModule.stateManager.isAppActive &&
                        NMSDKModule.stateManager.allowUIPresentation &&
                        !NMSDKModule.inAppMessageManager.isPresenting

                if (canPresent) {
                    NMSDKModule.inAppMessageManager.show(context, message)
                    NMSDKModule.logger.d("Present in-app message.")
                } else {
                    // When the message cannot be shown now, an instant-show message is removed
                    // from state and any other message is left stored for a later attempt. A false
                    // shouldPresent does nothing at all.
                    if (pushObject.isInstantShow) {
                        NMSDKModule.logger.d("in-app message couldn't present, instant show in-app message will not be stored for future presentation.")
                        NMSDKModule.stateManager.removeInAppMessage()
                    } else {
                        NMSDKModule.logger.d("Store in-app message for future presentation.")
                    }
                }
            }
        }
    }

    /**
     * Given to executePushOpenFlow for button taps. It runs only when a session is already open,
     * and it clears the stored interactive action index through the state manager's delayed clear.
     */
    private object ClearInteractiveActionCallback : () -> Unit {

        private fun clearWaitingInteractiveActionIndexDelayed() {
            NMSDKModule.stateManager.clearWaitingInteractiveActionIndexDelayedOneSec()
        }

        override fun invoke() {
            clearWaitingInteractiveActionIndexDelayed()
        }
    }

    /**
     * The carousel counterpart of the callback above: after a carousel tap in an open session, it
     * clears the stored carousel object index through the delayed clear.
     */
    private object ClearCarouselIndexCallback : () -> Unit {

        private fun clearWaitingCarouselIndexDelayed() {
            NMSDKModule.stateManager.clearWaitingCarouselObjectIndexDelayedOneSec()
        }

        override fun invoke() {
            clearWaitingCarouselIndexDelayed()
        }
    }

    /**
     * Given to putPopup. It logs only when the state manager reports that the popup was stored.
     */
    private object PopupStoredCallback : (Boolean) -> Unit {
        override fun invoke(isPopupStored: Boolean) {
            onPopupStored(isPopupStored)
        }

        fun onPopupStored(isPopupStored: Boolean) {
            if (isPopupStored) {
                NMSDKModule.logger.d("Popup stored for future presentation.")
            }
        }
    }

    /**
     * The last token this instance has broadcast. It stops repeat REGISTER broadcasts of the same
     * token for as long as this object lives.
     */
    private var sessionBroadcastedToken: String? = null

    // Intent action and data of the last opened push
    private var pushActionInfo: Pair<String, Bundle>? = null

    /**
     * Serializes the whole push object to JSON and starts a banner worker with it and the raw
     * bundle. This style does not go through notifyManager here.
     */
    private fun applyStyleBanner(context: Context, data: ObsalioPushObject, bundle: Bundle) {
        val wrappedData = GsonUtil.gson.toJson(data)
        NMBannerWorker.createAndStart(context, wrappedData, bundle)
    }

    /**
     * The picture download is asynchronous. If it fails, the push falls back to the big text
     * style, so a broken image path still ends in a posted notification.
     */
    private fun applyStyleBigPicture(pushStyle: ObsalioPushStyle, notificationBuilder: NotificationCompat.Builder, data: ObsalioPushObject) {
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        if (!pushStyle.bigContentTitle.isNullOrEmpty()) {
            bigPictureStyle.setBigContentTitle(pushStyle.bigContentTitle)
        }
        if (pushStyle.subText.isNullOrEmpty()) {
            bigPictureStyle.setSummaryText(pushStyle.contentText)
        }
        NMSDKModule.imageFetcher.loadBigPicture(pushStyle.bigPicturePath, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                NMSDKModule.logger.d("Push image cannot be downloaded. Simple text push will be shown!")
                applyStyleBigText(pushStyle, notificationBuilder, data)
                // Returning false lets Glide go on and deliver the result to its target as usual.
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                bigPictureStyle.bigPicture(resource)
                notificationBuilder.setStyle(bigPictureStyle)
                // The notification is posted only here, after the bitmap is attached, so this path
                // does not post a notification without its picture.
                notifyManager(data, notificationBuilder)
                return false
            }
        })
    }

    /**
     * Uses bigContentText when it is present, else contentText, and posts at once. This style also
     * serves as the fallback for a failed big picture load and for unmatched style codes.
     */
    private fun applyStyleBigText(pushStyle: ObsalioPushStyle, notificationBuilder: NotificationCompat.Builder, data: ObsalioPushObject) {
        val bigTextStyle = NotificationCompat.BigTextStyle()
        if (!pushStyle.bigContentTitle.isNullOrEmpty()) {
            bigTextStyle.setBigContentTitle(pushStyle.bigContentTitle)
        }

        if (!pushStyle.bigContentText.isNullOrEmpty()) {
            bigTextStyle.bigText(pushStyle.bigContentText)
        } else {
            bigTextStyle.bigText(pushStyle.contentText)
        }

        notificationBuilder.setStyle(bigTextStyle)
        notifyManager(data, notificationBuilder)
    }

    private fun applyStyleCarousel(bundle: Bundle, pushObject: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        // The carousel, slider and product discovery paths wait for their images and then hand the
        // bundle and builder to the carousel manager. None of them calls notifyManager in this
        // class.
        NMSDKModule.imageFetcher.loadCarouselImages(pushObject.pushStyle.carouselObjects) { buildCarousel(bundle, notificationBuilder) }
    }

    private fun applyStyleProductDiscovery(bundle: Bundle, pushObject: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        NMSDKModule.imageFetcher.loadProductDiscoveryImages(pushObject.pushStyle.carouselObjects) { buildProductDiscoveryCarousel(pushObject, bundle, notificationBuilder) }
    }

    private fun applyStyleSlider(bundle: Bundle, pushObject: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        NMSDKModule.imageFetcher.loadSliderImages(pushObject.pushStyle.carouselObjects) { buildSlider(bundle, notificationBuilder) }
    }

    private fun applyStyleToNotificationAndNotifyManager(bundle: Bundle, context: Context, pushObject: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        val pushStyle = pushObject.pushStyle

        // Any style code outside 1 to 5 falls back to big text. In this class, only the big
        // picture and big text branches post through notifyManager.
        when (pushStyle.pushStyle) {
            1 -> applyStyleBigPicture(pushStyle, notificationBuilder, pushObject)
            2 -> applyStyleSlider(bundle, pushObject, notificationBuilder)
            3 -> applyStyleCarousel(bundle, pushObject, notificationBuilder)
            4 -> applyStyleProductDiscovery(bundle, pushObject, notificationBuilder)
            5 -> applyStyleBanner(context, pushObject, bundle)
            else -> applyStyleBigText(pushStyle, notificationBuilder, pushObject)
        }
    }

    /**
     * Second step of the build chain. When a large icon path is set, the method waits for that
     * load before styling. Success and failure both go on to styling, so a bad icon path does not
     * block the push.
     */
    private fun checkBigPictureAndContinue(context: Context, bundle: Bundle, pushObject: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        val pushStyle = pushObject.pushStyle

        if (!pushStyle.largeIconPath.isNullOrEmpty()) {
            NMSDKModule.imageFetcher.loadLargeIcon(pushStyle.largeIconPath, object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, notificationBuilder)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, notificationBuilder)
                    return false
                }
            })
        } else {
            applyStyleToNotificationAndNotifyManager(bundle, context, pushObject, notificationBuilder)
        }
    }

    /**
     * Start of the build chain. With no style, or with an empty contentText, nothing is built,
     * though handlePushMessage still sends its broadcast. The order is thumbnail, then large icon,
     * then style and post, and each step is started from the previous load's callback.
     */
    private fun createBasicNotificationAndCallApplyStyle(context: Context, bundle: Bundle, pushObject: ObsalioPushObject) {
        val pushStyle = pushObject.pushStyle
        if (pushStyle != null && !pushStyle.contentText.isNullOrEmpty()) {
            val notificationBuilder = NMSDKModule.notificationHelper.createNotification(bundle, pushObject)
            if (!pushStyle.thumbnailPath.isNullOrEmpty()) {
                NMSDKModule.imageFetcher.loadThumbnail(pushStyle.thumbnailPath, object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        checkBigPictureAndContinue(context, bundle, pushObject, notificationBuilder)
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // A loaded thumbnail becomes the notification's large icon. A failed load
                        // skips it and carries on.
                        notificationBuilder.setLargeIcon(resource)
                        checkBigPictureAndContinue(context, bundle, pushObject, notificationBuilder)
                        return false
                    }
                })
            } else {
                checkBigPictureAndContinue(context, bundle, pushObject, notificationBuilder)
            }
        }
    }

    /**
     * Shared by open, button and carousel taps. When an id is given, the method cancels the tapped
     * notification. It stores pushActionInfo before it decides whether the action can run without
     * bringing the app forward.
     */
    private fun executePushOpenFlow(
        context: Context,
        bundle: Bundle,
        pushObject: ObsalioPushObject,
        intentAction: String,
        actionJsonObject: JsonObject?,
        eventAction: String? = null,
        clearImageCache: Boolean = true,
        notificationId: Int? = null,
        callbackOfSessionOpened: (() -> Unit)? = null
    ) {
        notificationId?.let { id ->
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.cancel(id)
        }

        // This must be set before performAction, whose completion calls
        // callPushActionCallbackByPushType to read and then clear it.
        pushActionInfo = Pair(intentAction, bundle)

        NMSDKModule.stateManager.updatePushIdAndPushInstanceId(pushObject.pushId, pushObject.pushInstanceId)

        val sessionId = NMSDKModule.stateManager.identifiers.sessionId
        val isSessionOn = !sessionId.isNullOrEmpty()

        // An open session, or an action the action manager says can be handled in the background,
        // takes the direct path. Otherwise the app is opened first.
        val shouldHandleNotificationInBackground = isSessionOn || NMSDKModule.actionManager.shouldHandleNotificationInBackground(actionJsonObject)
        if (!shouldHandleNotificationInBackground) {
            NMSDKModule.actionManager.openApp(context)

            // While the SDK state is holding, the waiting push is handled after 500 ms on the main
            // thread, and handleWaitingPushObject sends the open event. When the state is not
            // holding, nothing more happens here and pushActionInfo stays set.
            if (NMSDKModule.stateManager.sdkState.isHolding) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    handleWaitingPushObject(context)
                }
                return
            }
        } else {

            // Button and carousel taps pass their own id, so the open event names what was tapped.
            // A plain open sends the event without an id.
            val eventObject = if (eventAction != null) {
                EventPushOpen(pushObject.pushId, pushObject.pushInstanceId, eventAction)
            } else {
                EventPushOpen(pushObject.pushId, pushObject.pushInstanceId)
            }
            NMSDKModule.requestSender.sendRequestEvent(eventObject)

            NMSDKModule.actionManager.performAction(context, actionJsonObject, ActionManager.ActionSource.CLICKED_PUSH) {
                callPushActionCallbackByPushType()
            }

            // Button taps pass false, which keeps the cached images for this push id.
            if (clearImageCache) {
                NMSDKModule.imageFetcher.clearImageCache(pushObject.pushId)
            }

            // Marks the tapped notification as no longer shown in the helper's state.
            notificationId?.let { NMSDKModule.notificationHelper.setNotificationState(it, false) }

            // With a live session, the waiting push object is scheduled for clearing and the
            // caller's index-clearing callback runs.
            if (isSessionOn) {
                NMSDKModule.stateManager.clearWaitingPushObjectDelayedOneSec()
                callbackOfSessionOpened?.invoke()
            }
        }
    }

    /**
     * An instant-show message that arrives while the app is in the background is discarded. Any
     * other message is wrapped with the push's ids, action and popup expiry and then stored, and
     * InAppMessageCallback decides whether to present it.
     */
    private fun handleInAppMessage(pushObject: ObsalioPushObject, context: Context) {
        if (pushObject.isInstantShow && !ActivityCallbacksHandler.isForeground) {
            NMSDKModule.logger.d("App is on background, instant show in-app message will not be stored for future presentation.")
            return
        }

        val message = InAppMessage(
            pushObject.inAppMessageAction,
            pushObject.pushId,
            pushObject.pushInstanceId,
            pushObject.pushAction,
            pushObject.popupExpirationTime
        )

        NMSDKModule.stateManager.putInAppMessage(message, InAppMessageCallback(context, message, pushObject))
    }

    /**
     * Final step of both posting paths in this class: builds the notification and hands it,
     * together with the push, to the helper.
     */
    private fun notifyManager(data: ObsalioPushObject, notificationBuilder: NotificationCompat.Builder) {
        NMSDKModule.notificationHelper.notifyNotification(data, notificationBuilder.build())
    }

    private fun sendPushReceivedBroadcast(context: Context, senderId: String?, bundle: Bundle?) {
        // Copies the incoming bundle, so adding the sender id does not change the caller's bundle.
        // A null bundle gives extras that hold only the sender id.
        val extras = if (bundle != null) Bundle(bundle) else Bundle()
        extras.putString(KEY_SENDER_ID, senderId)

        val intent = Intent("com.obsalio.push.intent.RECEIVE").apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(extras)
            // setPackage limits delivery to receivers inside this app.
            setPackage(context.packageName)
        }
        context.sendBroadcast(intent)
    }

    /**
     * Runs as the completion of performAction in executePushOpenFlow. It re-parses the stored
     * bundle and picks the host callback by the stored intent action. It then clears
     * pushActionInfo whether or not anything was stored, so each stored open is reported at most
     * once.
     */
    fun callPushActionCallbackByPushType() {

        val info = pushActionInfo

        if (info != null) {
            val intentAction: String = info.first
            val bundle: Bundle = info.second
            val pushObject: ObsalioPushObject? = PushObjectParser.parse(bundle)

            when (intentAction) {
                "com.obsalio.push.intent.OPEN" -> {
                    Obsalio.nmPushActionCallbacks?.onPushOpen(NMMainModule.context, bundle, pushObject)
                }
                "com.obsalio.push.intent.carousel.OPEN" -> {
                    // The start index stored in the bundle selects the carousel object. For
                    // example, an index of 2 passes the third object along with the index itself.
                    val carouselPushCurrentIndex = bundle.getInt(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX)

                    Obsalio.nmPushActionCallbacks?.onPushOpen(NMMainModule.context, bundle, pushObject)


                    pushObject!!.pushStyle.carouselObjects?.let {
                        Obsalio.nmPushActionCallbacks?.let { pushActionCallbacks ->
                            pushActionCallbacks.onCarouselObjectSelected(
                                NMMainModule.context,
                                bundle,
                                pushObject,
                                carouselPushCurrentIndex,
                                it[carouselPushCurrentIndex]
                            )
                        }
                    }
                }
                "com.obsalio.push.intent.BUTTON" -> {
                    Obsalio.nmPushActionCallbacks?.onPushButtonClicked(NMMainModule.context, bundle, pushObject)
                }
            }
        }

        pushActionInfo = null
    }

    /**
     * Ignored when the push is null, the SDK is killed, or the push has no carousel objects.
     * Otherwise the object at carouselPushCurrentIndex supplies both the action and the event id.
     */
    fun handleCarouselPushOpen(context: Context, bundle: Bundle, pushObject: ObsalioPushObject?, notificationId: Int, carouselPushCurrentIndex: Int) {
        pushObject?.let {
            if (NMSDKModule.stateManager.sdkState.isKilled) {
                return
            }

            val carouselObject = it.pushStyle.carouselObjects?.get(carouselPushCurrentIndex)

            carouselObject?.let {
                executePushOpenFlow(
                    context = context,
                    bundle = bundle,
                    pushObject = pushObject,
                    intentAction = "com.obsalio.push.intent.carousel.OPEN",
                    actionJsonObject = carouselObject.action,
                    eventAction = carouselObject.id,
                    notificationId = notificationId,
                    callbackOfSessionOpened = ClearCarouselIndexCallback
                )
            }
        }
    }

    /**
     * Shows the popup at once only when an activity is in the foreground and UI presentation is
     * allowed. Otherwise an instant-show popup is dropped, and any other popup goes to the state
     * manager for later, with PopupStoredCallback logging the result.
     */
    fun handlePopup(context: Context?, tempPopup: Popup) {
        val canShowInLifecycle = ActivityCallbacksHandler.isForeground && NMSDKModule.stateManager.allowUIPresentation
        if (canShowInLifecycle) {
            NMSDKModule.actionManager.performAction(context!!, tempPopup.action, ActionManager.ActionSource.RECEIVED_POPUP, tempPopup)
            NMSDKModule.logger.d("Present popup.")
        } else {
            if (tempPopup.isInstantShow) {
                NMSDKModule.logger.d("Popup couldn't present, instant show popup will not be stored for future presentation.")
            } else {
                NMSDKModule.stateManager.putPopup(tempPopup, PopupStoredCallback)
            }
        }
    }

    /**
     * Needs both the push and the tapped action. The action's own JSON and id drive the open flow,
     * and the push's cached images are kept.
     */
    fun handlePushButtonClicked(context: Context, bundle: Bundle, pushObject: ObsalioPushObject?, obsalioInteractiveAction: ObsalioInteractiveAction?, notificationId: Int) {
        if (pushObject != null && obsalioInteractiveAction != null) {
            if (NMSDKModule.stateManager.sdkState.isKilled) {
                return
            }

            executePushOpenFlow(
                context = context,
                bundle = bundle,
                pushObject = pushObject,
                intentAction = "com.obsalio.push.intent.BUTTON",
                actionJsonObject = obsalioInteractiveAction.action,
                eventAction = obsalioInteractiveAction.id,
                clearImageCache = false,
                notificationId = notificationId,
                callbackOfSessionOpened = ClearInteractiveActionCallback
            )
        }
    }

    /**
     * A null push is ignored. A dismiss reports the event, drops the push's cached images and
     * marks the notification id as no longer shown.
     */
    fun handlePushDismiss(pushObject: ObsalioPushObject?, notificationId: Int) {
        pushObject ?: return

        val eventObject = EventPushDismiss(pushObject.pushId, pushObject.pushInstanceId)
        NMSDKModule.requestSender.sendRequestPushDismissEvent(eventObject)

        NMSDKModule.imageFetcher.clearImageCache(pushObject.pushId)

        NMSDKModule.notificationHelper.setNotificationState(notificationId, false)

        NMSDKModule.logger.d("Send push dismissed event.")
    }

    /**
     * Entry point for incoming messages. A null bundle, or one without KEY_PUSH_DATA, is only
     * rebroadcast. A bundle that has the key but fails to parse is dropped without a broadcast.
     */
    fun handlePushMessage(context: Context, senderId: String?, data: Bundle?) {
        if (data != null && data.containsKey(KEY_PUSH_DATA)) {
            val pushObject = PushObjectParser.parse(data) ?: return

            NMSDKModule.logger.json(data.getString(KEY_PUSH_DATA))

            // A show-once push is compared only with the last shown id. For example, ids A then A
            // drops the second push, but A, B, A shows all three, because B overwrote the stored
            // id.
            if (pushObject.isShowOnce) {
                val lastShownPushId = NMSDKModule.stateManager.lastShownPushId
                if (lastShownPushId == pushObject.pushId) {
                    return
                } else {
                    NMSDKModule.stateManager.lastShownPushId = pushObject.pushId
                }
            }

            // The receive event is sent before the type dispatch, so it goes out even for types
            // that show nothing.
            if (pushObject.isDeliveryRequested) {
                val eventObject = EventPushReceive(pushObject.pushId, pushObject.pushInstanceId)
                NMSDKModule.requestSender.sendRequestPushReceiveEvent(eventObject)
                NMSDKModule.logger.d("Send push received event.")
            }

            with(pushObject) {
                when (pushType) {
                    // This branch does nothing but broadcast the data.
                    6 -> {
                        sendPushReceivedBroadcast(context, senderId, data)
                        NMSDKModule.logger.d("Silent push received.")
                    }
                    // The build chain may finish later through image callbacks, so the broadcast
                    // is not tied to the moment the notification is posted.
                    1, 2 -> {
                        createBasicNotificationAndCallApplyStyle(context, data, pushObject)
                        sendPushReceivedBroadcast(context, senderId, data)
                        NMSDKModule.logger.d("Show push notification.")
                    }
                    8 -> {
                        // For example, a stored version of 3 and a push carrying 4 sends a config
                        // request. An equal or lower push version does not.
                        if (NMSDKModule.stateManager.appConfigVersion < appConfigVersion) {
                            // We have an older version of AppConfig
                            NMSDKModule.requestSender.sendRequestAppConfig()
                        }

                        NMSDKModule.logger.d("Config push received.")
                    }
                    // These popup types are skipped while a force popup is active.
                    3, 14 -> {
                        if (!NMSDKModule.stateManager.isForcePopupActive) {
                            handlePopup(context, Popup(pushObject, Objects.requireNonNull(pushObject.pushAction), ActionManager.isShowWebWidgetAction(pushObject)))
                        }
                    }
                    10 -> handleInAppMessage(pushObject, context)
                    11 -> NMSDKModule.notificationHelper.recallNotification(pushObject)
                    12 -> {
                        if (!NMSDKModule.stateManager.isForcePopupActive) {
                            // Builds a new popup action in place of the push's own action.
                            val popupAction = JsonObject()
                            popupAction.addProperty("at", 6)
                            handlePopup(context, Popup(pushObject, popupAction, false))
                        }
                    }
                    13 -> {
                        NMSDKModule.logger.i("Force update dialog in progress, other popup dialogs will be skipped.")
                        // The push's own action object is changed in place to carry dismissCancel.
                        // The flag is raised only after handlePopup, so this popup still goes
                        // through, while later popup types are skipped.
                        val forceUpdateAction = pushObject.pushAction
                        forceUpdateAction.addProperty("dismissCancel", true)

                        handlePopup(context, Popup(pushObject, forceUpdateAction, false))
                        NMSDKModule.stateManager.isForcePopupActive = true
                    }
                    else -> {
                    }
                } // when
            } // with
        } else {
            sendPushReceivedBroadcast(context, senderId, data)
        }
    }

    /**
     * Replays a push as an action. For type 1, and for type 2 when it has no interactive actions,
     * pushAction runs directly. Type 2 with interactive actions shows a dialog instead. Other
     * types do nothing.
     */
    fun handlePushObject(context: Context, pushObject: ObsalioPushObject) {
        val pushType = pushObject.pushType

        if (pushType == 2) {
            val interactiveActions = pushObject.interactiveActions
            if (interactiveActions.isNullOrEmpty()) {
                NMSDKModule.actionManager.performAction(context, pushObject.pushAction)
            } else {
                val style = pushObject.pushStyle

                val builder = AlertDialog.Builder(context)
                if (!style.contentTitle.isNullOrEmpty()) {
                    builder.setTitle(style.contentTitle)
                }

                if (!style.bigContentText.isNullOrEmpty()) {
                    builder.setMessage(style.bigContentText)
                } else {
                    builder.setMessage(style.contentText)
                }

                // The first action always takes the positive button. A negative button is added
                // only when there are exactly two actions, so a list of three actions gets one
                // button.
                val firstAction = interactiveActions[0]
                builder.setPositiveButton(firstAction.actionTitle) { dialog, which ->
                    onPositiveActionClicked(context, firstAction, pushObject, dialog, which)
                }

                if (interactiveActions.size == 2) {
                    val secondAction = interactiveActions[1]
                    builder.setNegativeButton(secondAction.actionTitle) { dialog, which ->
                        onNegativeActionClicked(context, secondAction, pushObject, dialog, which)
                    }
                }
                builder.show()
            }
        } else if (pushType == 1) {
            NMSDKModule.actionManager.performAction(context, pushObject.pushAction)
        }
    }

    /**
     * A plain open passes no event id and no notification id, so nothing is cancelled or marked
     * and no session callback runs.
     */
    fun handlePushOpen(context: Context, bundle: Bundle, pushObject: ObsalioPushObject?) {
        pushObject?.let {
            if (NMSDKModule.stateManager.sdkState.isKilled) {
                return
            }

            executePushOpenFlow(context, bundle, pushObject, "com.obsalio.push.intent.OPEN", pushObject.pushAction)
        }
    }

    /**
     * The broadcast and the register request are decided separately. The broadcast goes out once
     * per new token seen by this instance. The register request goes out when it is forced or when
     * the token differs from the stored one. For example, an already stored token T with
     * forceToSend false gives at most a broadcast and a same-token log.
     */
    fun handlePushToken(context: Context, token: String?, forceToSend: Boolean) {
        if (!token.isNullOrEmpty()) {
            if (token != sessionBroadcastedToken) {
                sessionBroadcastedToken = token

                val extra = Bundle()
                extra.putString(KEY_SENDER_ID, NMSDKModule.stateManager.pushSenderId)
                extra.putString(KEY_TOKEN, token)

                val intent = Intent("com.obsalio.push.intent.REGISTER")
                intent.putExtras(extra)
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
            }

            val shouldSendPushRegisterRequest = forceToSend || token != NMSDKModule.stateManager.pushToken
            if (shouldSendPushRegisterRequest) {
                NMSDKModule.logger.d("Registration succeeded.\nToken = $token")

                // The stored token is updated before the request is sent, so a later identical
                // token counts as already registered whatever the request's result.
                NMSDKModule.stateManager.pushToken = token
                NMSDKModule.requestSender.sendRequestPushRegister(token)
            } else {
                NMSDKModule.logger.d("Received same Push Token.")
            }
        } else {
            NMSDKModule.logger.e("Received empty Push Token.")
        }
    }

    /**
     * Handles the push kept in state as waiting. It first sends its open event, then resolves and
     * runs the action.
     */
    fun handleWaitingPushObject(context: Context) {
        var waitingPushObject = NMSDKModule.stateManager.waitingPushObject
        waitingPushObject?.let {
            NMSDKModule.logger.d("Send push opened event.")
            val eventObject = EventPushOpen(waitingPushObject.pushId, waitingPushObject.pushInstanceId)
            NMSDKModule.requestSender.sendRequestEvent(eventObject)

            var carouselObject: ObsalioCarouselObject? = null
            var interactionAction: ObsalioInteractiveAction? = null

            val carouselIndex = NMSDKModule.stateManager.waitingCarouselObjectIndex
            if (carouselIndex != null) {
                // Case carousel
                val carouselObjects = waitingPushObject.pushStyle.carouselObjects
                carouselObject = carouselObjects?.get(carouselIndex)
            }
            val interactionIndex = NMSDKModule.stateManager.waitingInteractiveActionIndex
            if (interactionIndex != null) {
                // Case interactive
                val interactionActions = waitingPushObject.interactiveActions
                interactionAction = interactionActions?.get(interactionIndex)
            }

            // Priority order: the carousel object at the stored carousel index, then the
            // interactive action at the stored interactive index, then the push's own action.
            var actionJsonObject = carouselObject?.action ?: interactionAction?.action
            actionJsonObject = actionJsonObject ?: waitingPushObject.pushAction
            val actionTypeByPushId = NMSDKModule.actionManager.getActionType(actionJsonObject)
            // An action type of zero performs nothing and clears the waiting push object. Any
            // other type is performed, and the waiting object stays in state.
            if (actionTypeByPushId != 0) {
                NMSDKModule.actionManager.performAction(context, actionJsonObject)
            } else {
                NMSDKModule.stateManager.waitingPushObject = null
            }

            NMSDKModule.imageFetcher.clearImageCache(waitingPushObject.pushId)
        }
    }

    /**
     * The sender id is stored before the provider check, so it is kept even when registration
     * stops early. The token arrives through the provider's callback and goes through
     * onDeviceTokenReceived.
     */
    fun registerPush(context: Context, senderId: String) {
        NMSDKModule.stateManager.pushSenderId = senderId

        var nmProviderComponent = Obsalio.nmProviderComponent
        if (nmProviderComponent == null) {
            NMSDKModule.logger.e("Obsalio Provider component not found!! -registerPush() was failed")
            return
        }

        nmProviderComponent.getDeviceToken(senderId) { token, errorMessage ->
            onDeviceTokenReceived(this, context, token, errorMessage)
        }
    }
}
