/*
 * Builds Android notifications for push payloads, then posts, cancels and tracks them under a
 * numeric id derived from the push. createNotification is the entry point. It derives the id and
 * stores it in the caller's bundle, picks a channel from the push style, runs the setup helpers on
 * one NotificationCompat.Builder and returns that builder without posting it. notifyNotification
 * posts the built notification and records it as active in the StateManager. Posting, recalling
 * and the active check all use getNotificationId, so they agree on one id per push.
 */
package com.obsalio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import java.security.SecureRandom

import unnamed.ValuePair

internal class NMNotificationHelper :
    ContextWrapper(NMMainModule.getContext()) {
    /**
     * This is nullable because of the safe cast. Every use goes through ?., so when the service is
     * unavailable, channel creation, posting and cancelling are skipped without error.
     */
    private val notificationManager: NotificationManager?

    private val stateManager: StateManager

    private val requestSender: RequestSender

    private val logger: ObsalioLogger

    init {
        this.stateManager = NMSDKModule.getStateManager()
        this.requestSender = NMSDKModule.getRequestSender()
        this.notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        this.logger = NMSDKModule.getLogger()
    }

    /**
     * Chooses the channel id and name, and the first match wins: an explicit channelId and
     * channelName, then vibrate-only, then silent, then sound-only, then sound with vibration. If
     * nothing matches, for example no sound with vibration requested but no vibrate permission,
     * the default channel is kept. Example: sound "chime" with vibration gives the name "sv_chime"
     * and an id that PushUtils derives from that name, so each distinct sound gets its own
     * channel.
     */
    private fun channelSetup(pushStyle: ObsalioPushStyle): ValuePair<String, String> {
        var channelId = PushUtils.getDefaultChannelId(this.applicationContext)
        var channelName = CHANNEL_DEFAULT

        val soundIsNull = pushStyle.sound.isNullOrEmpty()
        val shouldVibrate = pushStyle.shouldVibrate()
        val pushChannelIdIsNull = pushStyle.channelId.isNullOrEmpty()
        val pushChannelNameIsNull = pushStyle.channelName.isNullOrEmpty()

        // Both fields must be non-empty. A channelId without a name falls through to the sound and
        // vibration rules.
        if (!pushChannelIdIsNull && !pushChannelNameIsNull) {
            channelId = pushStyle.channelId
            channelName = if (pushStyle.channelName != null) pushStyle.channelName else CHANNEL_DEFAULT
        } else if (soundIsNull && shouldVibrate && PushUtils.hasVibratePermission(
                this.applicationContext
            )
        ) {
            channelId = PushUtils.getVibrateChannelId(this.applicationContext)
            channelName = CHANNEL_VIBRATE
        } else if (soundIsNull && !shouldVibrate) {
            channelId = PushUtils.getSilentChannelId(this.applicationContext)
            channelName = CHANNEL_SILENT
        } else if (!soundIsNull && !shouldVibrate) {
            channelName = KEY_PREFIX_CHANNEL_NAME_ONLY_SOUND + pushStyle.sound
            channelId = PushUtils.getSoundChannelId(this.applicationContext, channelName)
        } else if (!soundIsNull && shouldVibrate) {
            channelName = KEY_PREFIX_CHANNEL_NAME_SOUND_VIBRATE + pushStyle.sound
            channelId = PushUtils.getSoundChannelId(this.applicationContext, channelName)
        }

        return ValuePair(channelId, channelName)
    }

    /**
     * Dark mode selects darkSmallIconName instead of smallIconName. A result of 0 means no icon
     * resolved, so the bundled white circle drawable is used and the builder always gets a
     * non-zero icon.
     */
    private fun getIconId(style: ObsalioPushStyle): Int {
        val isDarkMode = PushUtils.isDarkMode(
            this.applicationContext
        )
        val pushIconName = if (isDarkMode) style.darkSmallIconName else style.smallIconName

        var iconId = PushUtils.getSmallIconId(
            this.applicationContext,
            pushIconName
        )
        if (iconId == 0) {
            iconId = R.drawable.obsalio_white_circle
            logger.e("No valid notification small icon was found. Please add custom icon or ensure you have icon in manifest application tag.")
        }

        return iconId
    }

    /**
     * The id is pushInstanceId when it is non-empty and the state manager enables it, otherwise
     * pushId. A value that is not a decimal Int, such as "abc" or "3000000000", makes toInt throw,
     * and the id stays 9999.
     */
    private fun getNotificationId(pushObject: ObsalioPushObject): Int {
        var notificationId = 9999
        try {
            if (!pushObject.pushInstanceId.isNullOrEmpty() && stateManager.usePushInstanceId) {
                notificationId =
                    pushObject.pushInstanceId.toInt()
            } else {
                notificationId =
                    pushObject.pushId.toInt()
            }
        } catch (e: Exception) {
            logger.d("Invalid push ID detected. NotificationId was set to " + notificationId + "!!")
        }
        return notificationId
    }

    /**
     * On Xiaomi devices at SDK level 36 or above, a default title is set even when the push has
     * none.
     */
    private fun isTitleMandatory(): Boolean {
        return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) && Build.VERSION.SDK_INT >= 36
    }

    /**
     * Creates the channel only when no channel with this id exists yet. Sound, vibration, lights,
     * badge and importance therefore come from the first push that uses the id, and later pushes
     * with other styles on the same id do not change them.
     */
    private fun setupChannel(channelId: String, pushStyle: ObsalioPushStyle, channelName: String) {
        if (this.notificationManager?.getNotificationChannel(channelId) == null) {
            val importance =
                if (pushStyle.isHighPriority()) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(
                channelId,
                channelName, importance
            )

            // With no sound, the channel sound is cleared. A sound name that PushUtils cannot
            // resolve to a URI leaves the channel's default sound in place.
            if (pushStyle.sound.isNullOrEmpty()) {
                notificationChannel.setSound(null, null)
            } else {
                val soundUri = PushUtils.getSoundUri(
                    this.applicationContext,
                    pushStyle.sound
                )
                if (soundUri != null) {
                    notificationChannel.setSound(
                        soundUri,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                }
            }

            notificationChannel.enableVibration(pushStyle.shouldVibrate())
            notificationChannel.enableLights(pushStyle.shouldEnableLights())
            notificationChannel.setShowBadge(pushStyle.shouldShowBadge())
            // Color.parseColor throws IllegalArgumentException on a malformed string, and nothing
            // in this class catches it, so the exception reaches the caller of createNotification.
            if (!pushStyle.lightColor.isNullOrEmpty()) {
                notificationChannel.setLightColor(Color.parseColor(pushStyle.lightColor))
            }

            this.notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    private fun setupColor(pushStyle: ObsalioPushStyle, builder: NotificationCompat.Builder) {
        val isDarkMode = PushUtils.isDarkMode(
            this.applicationContext
        )
        // The dark accent is used only in dark mode and only when it is set; otherwise the light
        // accent applies. With neither, the builder's color stays unset.
        if (isDarkMode && !pushStyle.darkAccentColor.isNullOrEmpty()) {
            builder.setColor(Color.parseColor(pushStyle.darkAccentColor))
        } else if (!pushStyle.accentColor.isNullOrEmpty()) {
            builder.setColor(Color.parseColor(pushStyle.accentColor))
        }
    }

    private fun setupContentAndDeleteIntents(
        pushMessageBundle: Bundle,
        pushObject: ObsalioPushObject,
        builder: NotificationCompat.Builder,
        secureRandom: SecureRandom
    ) {
        // Dismissal arrives as a broadcast and a tap as an activity start. Both are limited to
        // this app's package and carry the full push bundle, so the push can be rebuilt from the
        // extras.
        val deleteIntent = Intent("com.obsalio.push.intent.DISMISS")
        deleteIntent.putExtras(pushMessageBundle)
        deleteIntent.setPackage(this.applicationContext.packageName)

        var contentIntent = PushUtils.createContentIntent(pushObject, this.applicationContext)
        contentIntent.setAction("com.obsalio.push.intent.OPEN")
        // EXTRA_NOTIFICATION_ID carries the raw pushId string, while the numeric id travels in the
        // bundle under KEY_NOTIFICATION_ID.
        contentIntent.putExtra(EXTRA_NOTIFICATION_ID, pushObject.pushId)
        contentIntent.putExtras(pushMessageBundle)
        contentIntent.setPackage(this.applicationContext.packageName)

        // PendingIntents that differ only in extras match one another, and FLAG_UPDATE_CURRENT
        // would overwrite an earlier one's extras. A random request code for each PendingIntent
        // keeps every notification's intents separate.
        var pendingContentIntent = PendingIntent.getActivity(
            this.applicationContext,
            secureRandom.nextInt(),
            contentIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        var pendingDeleteIntent = PendingIntent.getBroadcast(
            this.applicationContext,
            secureRandom.nextInt(),
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentIntent(pendingContentIntent)
        builder.setDeleteIntent(pendingDeleteIntent)
    }

    private fun setupContentTitle(pushStyle: ObsalioPushStyle, builder: NotificationCompat.Builder) {
        var title = ""
        if (!pushStyle.contentTitle.isNullOrEmpty()) {
            builder.setContentTitle(pushStyle.contentTitle)
        } else if (this.isTitleMandatory()) {
            title = PushUtils.getDefaultTitle(
                this.applicationContext
            )
            builder.setContentTitle(title)
        }
    }

    /**
     * With a groupPushId, a summary for key "OBSALIO_GROUP_<id>" is posted at once under the
     * negated group id, before the child itself is posted. For example, "42" gives summary id -42,
     * and an unparsable id gives -9999. Without a groupPushId, the child joins the shared
     * UNGROUPED_KEY group.
     */
    private fun setupGroup(
        pushObject: ObsalioPushObject,
        channelId: String,
        iconId: Int,
        builder: NotificationCompat.Builder
    ) {
        val groupPushId = pushObject.groupPushId
        if (groupPushId != null) {
            var groupNotificationId = 9999

            try {
                groupNotificationId = groupPushId.toInt()
            } catch (e: Exception) {
                logger.d("Invalid group push ID detected. groupPushId was set to " + groupNotificationId + "!!")
            }

            val groupKey = GROUP_KEY + groupPushId
            val groupBuilder = NotificationCompat.Builder(this.applicationContext, channelId)
                .setContentText(pushObject.pushStyle.contentText)
                .setSmallIcon(iconId)
                .setWhen(System.currentTimeMillis())
                .setGroup(groupKey)
                .setGroupSummary(true)
                .setAutoCancel(true)
            this.notificationManager?.notify(groupNotificationId * -1, groupBuilder.build())
            builder.setGroup(groupKey)
        } else {
            builder.setGroup(UNGROUPED_KEY)
        }
    }

    /**
     * Each button gets the bundle with its own zero-based "key.clicked.button.index". putExtras
     * copies the bundle's current entries, so the first button's intent keeps 0 even after the
     * loop writes 1 for the next button. NMPushActionUtil uses this index to pick the clicked
     * button.
     */
    private fun setupInteractiveActions(
        pushObject: ObsalioPushObject,
        pushMessageBundle: Bundle,
        secureRandom: SecureRandom,
        builder: NotificationCompat.Builder
    ) {
        if (pushObject.interactiveActions != null) {
            var buttonPosition = 0

            for (pushButton in pushObject.interactiveActions) {
                pushMessageBundle.putInt(
                    "key.clicked.button.index",
                    buttonPosition++
                )

                val buttonIntent =
                    PushUtils.createActionIntent(pushButton, this.applicationContext)
                buttonIntent.setAction("com.obsalio.push.intent.BUTTON")
                buttonIntent.putExtra(EXTRA_NOTIFICATION_ID, pushObject.pushId)
                buttonIntent.putExtras(pushMessageBundle)
                buttonIntent.setPackage(this.applicationContext.packageName)

                val pendingButtonIntent =
                    PendingIntent.getActivity(
                        this.applicationContext,
                        secureRandom.nextInt(),
                        buttonIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                builder.addAction(
                    PushUtils.getActionIconId(
                        this.applicationContext,
                        pushButton.actionIconName
                    ),
                    pushButton.actionTitle, pendingButtonIntent
                )
            }
        }
    }

    /**
     * Used only where notification channels are unsupported; builds the per-notification defaults
     * mask. Example: a sound name with no resolvable URI, vibration with permission and no light
     * color give DEFAULT_SOUND | DEFAULT_VIBRATE | DEFAULT_LIGHTS.
     */
    private fun setupDefaults(pushStyle: ObsalioPushStyle, builder: NotificationCompat.Builder) {
        var defaults = 0

        if (!pushStyle.sound.isNullOrEmpty()) {
            val soundUri = PushUtils.getSoundUri(
                this.applicationContext,
                pushStyle.sound
            )
            if (soundUri != null) {
                builder.setSound(soundUri)
            } else {
                defaults = defaults or NotificationCompat.DEFAULT_SOUND
            }
        }

        if (pushStyle.shouldVibrate()) {
            if (PushUtils.hasVibratePermission(this.applicationContext)) {
                defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
            } else {
                logger.d("Vibration has been requested for push notification but app DOES NOT have vibrate permission!")
            }
        }

        if (!pushStyle.lightColor.isNullOrEmpty()) {
            // Custom lights stay on for 1000 ms and off for 10000 ms.
            builder.setLights(Color.parseColor(pushStyle.lightColor), 1000, 10000)
        } else {
            defaults = defaults or NotificationCompat.DEFAULT_LIGHTS
        }

        builder.setDefaults(defaults)
    }

    /**
     * The caller builds the returned builder and passes the result to notifyNotification. Any
     * group summary has already been posted during this call.
     */
    fun createNotification(
        pushMessageBundle: Bundle,
        pushObject: ObsalioPushObject
    ): NotificationCompat.Builder {
        val notificationId = getNotificationId(pushObject)
        val pushStyle = pushObject.pushStyle
        val secureRandom = SecureRandom()
        // Put notification id to bundle for interactive actions
        pushMessageBundle.putInt(KEY_NOTIFICATION_ID, notificationId)

        val channelSetup = this.channelSetup(pushStyle)
        val channelId = channelSetup.first()
        val channelName = channelSetup.second()

        val iconId = this.getIconId(pushStyle)

        val builder = NotificationCompat.Builder(this.applicationContext, channelId)
            .setContentText(pushStyle.contentText)
            .setSmallIcon(iconId)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)

        this.setupGroup(pushObject, channelId, iconId, builder)
        this.setupContentTitle(pushStyle, builder)
        // The content and delete intents copy the bundle here. That is after the id was added and
        // before setupInteractiveActions writes button indexes, so they carry KEY_NOTIFICATION_ID
        // but no button index.
        this.setupContentAndDeleteIntents(pushMessageBundle, pushObject, builder, secureRandom)

        // Priority is raised for high-priority styles and whenever the state manager reports the
        // app as active.
        if (pushStyle.isHighPriority() || this.stateManager.isAppActive) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        this.setupColor(pushStyle, builder)
        if (!pushStyle.subText.isNullOrEmpty()) {
            builder.setSubText(pushStyle.subText)
        }

        // With channels, sound, vibration and lights live on the channel; without them, they are
        // set on the builder itself.
        if (PushUtils.supportsNotificationChannels()) {
            this.setupChannel(channelId, pushStyle, channelName)
        } else {
            this.setupDefaults(pushStyle, builder)
        }

        this.setupInteractiveActions(pushObject, pushMessageBundle, secureRandom, builder)

        return builder
    }

    fun isNotificationActive(pushObject: ObsalioPushObject): Boolean {
        val notificationId = getNotificationId(pushObject)
        return this.stateManager.isNotificationActive(notificationId)
    }

    /**
     * Posting under an existing id replaces that notification; the id is then recorded as active.
     */
    fun notifyNotification(pushObject: ObsalioPushObject, notification: Notification) {
        val notificationId = getNotificationId(pushObject)
        this.notificationManager?.notify(notificationId, notification)
        this.setNotificationState(notificationId, true)
    }

    /**
     * This only cancels the displayed notification. The state manager entry changes only through
     * setNotificationState.
     */
    fun recallNotification(pushObject: ObsalioPushObject) {
        val notificationId = getNotificationId(pushObject)
        this.notificationManager?.cancel(notificationId)
    }

    fun setNotificationState(notificationId: Int, active: Boolean) {
        if (active) {
            // Add active notification.
            this.stateManager.putActiveNotification(notificationId)
        } else {
            // Remove active notification.
            this.stateManager.removeActiveNotification(notificationId)
        }
    }

    companion object {
        const val DEFAULT_NOTIFICATION_ID: Int = 9999

        /**
         * createNotification stores the numeric id under this bundle key, and NMPushActionUtil
         * reads it back with getInt.
         */
        const val KEY_NOTIFICATION_ID: String = "key.notification.id"
        const val GROUP_KEY: String = "OBSALIO_GROUP_"
        const val CHANNEL_SILENT: String = "silent"
        const val CHANNEL_VIBRATE: String = "vibrate"
        const val CHANNEL_DEFAULT: String = "default"

        //Extra used with intents
        const val EXTRA_NOTIFICATION_ID: String = "notification"
        const val UNGROUPED_KEY: String = "OBSALIO_WITHOUT_GROUP"

        /**
         * These prefixes go before the sound name, so sound-only and sound-with-vibration channels
         * for the same sound stay distinct.
         */
        const val KEY_PREFIX_CHANNEL_NAME_ONLY_SOUND = "s_"
        const val KEY_PREFIX_CHANNEL_NAME_SOUND_VIBRATE = "sv_"
    }
}
