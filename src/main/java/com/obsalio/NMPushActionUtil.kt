/*
 * Dispatches push intents by action. Opens, button taps and carousel opens are parsed back into
 * push objects and handed to the push manager, and registration goes to the app's optional
 * callbacks. An intent without extras is logged and dropped.
 */
package com.obsalio

import android.content.Context
import android.content.Intent

internal object NMPushActionUtil {
    fun executePush(context: Context, intent: Intent) {
        NMSDKModule.getLogger()
            .i("Push message will be prepared for execution!")

        val action = intent.action
        val extras = intent.extras

        if (extras == null) {
            NMSDKModule.getLogger()
                .e("Push couldn't be executed because of the empty bundle - OnReceive!! :: " + action)
            return
        }

        // Bundle.getInt returns 0 when the key is missing, so an intent without
        // KEY_NOTIFICATION_ID reports id 0.
        val notificationId = extras.getInt(NMNotificationHelper.KEY_NOTIFICATION_ID)
        when (action) {
            "com.obsalio.push.intent.OPEN" -> {
                val nmPushObject = PushUtils.parsePushObject(extras)
                NMSDKModule.getPushManager()
                    .handlePushOpen(context, extras, nmPushObject)
            }

            "com.obsalio.push.intent.BUTTON" -> {
                val nmPushObject = PushUtils.parsePushObject(extras)
                var actionButton: ObsalioInteractiveAction? = null

                if (nmPushObject != null) {
                    // The index is the one stored for each button when the notification was built;
                    // a missing key reads as 0, and an index outside interactiveActions throws.
                    // The chosen button's customJson and id then replace those on the push object.
                    actionButton = nmPushObject.interactiveActions[extras.getInt(
                        "key.clicked.button.index"
                    )]

                    nmPushObject.customJson = actionButton.customJson
                    nmPushObject.actionId = actionButton.id
                }

                // If parsing returns null, both the push object and the button are passed on as
                // null.
                NMSDKModule.getPushManager().handlePushButtonClicked(
                    context,
                    extras,
                    nmPushObject,
                    actionButton,
                    notificationId
                )
            }

            "com.obsalio.push.intent.carousel.OPEN" -> {
                val nmCarouselPushObject = PushUtils.parsePushObject(extras)
                val startIndex = extras.getInt(NMCarouselManager.KEY_CAROUSEL_PUSH_START_INDEX)
                NMSDKModule.getPushManager().handleCarouselPushOpen(
                    context,
                    extras,
                    nmCarouselPushObject,
                    notificationId,
                    startIndex
                )
            }

            "com.obsalio.push.intent.REGISTER" -> {
                // Without registered callbacks, registration is ignored. The sender id and token
                // are null when they are absent from the extras.
                val nmCallbacks = Obsalio.nmPushActionCallbacks
                if (nmCallbacks != null) {
                    nmCallbacks.onPushRegister(
                        context,
                        extras.getString("key.sender.id"),
                        extras.getString("key.token")
                    )
                }
            }

            else -> NMSDKModule.getLogger()
                .d("Unknown action has been received!")
        }
    }
}
