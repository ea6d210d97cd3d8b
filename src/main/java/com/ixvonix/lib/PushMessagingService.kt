/*
 * Receives Firebase Cloud Messaging pushes and turns their notification payloads into system
 * notifications. onMessageReceived ignores messages for all but six app flavors. It reads the
 * type, vibrate and target fields from the data payload and builds a notification whose tap opens
 * SplashActivity with the target fields as extras. When the payload has an image URL, Glide loads
 * it asynchronously and NotificationImageTarget posts the notification from its callbacks;
 * otherwise it is posted right away with the app icon. showNotification creates the channel on
 * Android O and later and posts under one fixed id.
 */
package com.ixvonix.lib

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norsalix.art.activity.SplashActivity

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages for other flavors are dropped without any logging or push event.
        if (!(FeatureFlags.isPaintFlavor() || FeatureFlags.isColoringFlavor() || FeatureFlags.isPixelFlavor() ||
                FeatureFlags.isNumberFlavor() || FeatureFlags.isPinkFlavor() || FeatureFlags.isOrangeFlavor()
            )
        ) {
            return
        }

        AppLog.debug(TAG, "From: ${remoteMessage.from}")

        // Receipt is recorded before validation, so it is logged even for messages that end up
        // showing nothing.
        SharedUtils.logPushEvent("receive")

        // Defaults used when the data payload is empty or a key is absent: empty strings and no
        // vibration.
        var messageType = ""
        var messageVibrate = false
        var target = ""
        var targetId = ""
        var taskId = ""
        if (remoteMessage.data != null) {
            AppLog.debug(TAG, "Message data payload: " + remoteMessage.data)

            val data = remoteMessage.data
            if (data?.isNotEmpty() == true) {
                messageType = data[KEY_TYPE].orEmpty()
                // Only the exact, case-sensitive string 'true' enables vibration; values such as
                // 'TRUE' or '1' leave it off.
                messageVibrate =
                    VALUE_TRUE == data[KEY_VIBRATE]
                target = data[KEY_TARGET].orEmpty()
                targetId = data[KEY_TARGET_ID].orEmpty()
                taskId = data[KEY_TASK_ID].orEmpty()
            }
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            LogUtil2.logAppended(
                StringBuilder("Message Notification Body: ").append(it.body).append(' '),
                it.channelId, TAG
            )

            // Both title and body must be non-empty; otherwise nothing is posted.
            if (it.title.isNullOrEmpty() || it.body.isNullOrEmpty()) {
                LogUtil2.logAppended(
                    StringBuilder("notification invalid title ").append(it.title).append(" body "),
                    it.body, TAG
                )
                return
            }

            val intent =
                Intent(this, SplashActivity::class.java)
            // The push flag and the three target strings travel as extras. Each target string is
            // empty when the data payload lacked it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("push", true)
            intent.putExtra(KEY_TARGET, target)
            intent.putExtra(KEY_TARGET_ID, targetId)
            intent.putExtra(KEY_TASK_ID, taskId)
            // Request code 0 is shared by every push, so with FLAG_UPDATE_CURRENT a newer push
            // overwrites the extras of an earlier pending intent. FLAG_ONE_SHOT lets the intent
            // fire only once, and FLAG_IMMUTABLE is required when targeting Android 12 and later.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            if (it.title.isNullOrEmpty() || it.body.isNullOrEmpty()) {
                LogUtil2.logAppended(
                    StringBuilder("notification invalid title ").append(it.title).append(" body "),
                    it.body, TAG
                )
                return
            }

            LogUtil2.logAppended(
                StringBuilder("notification title ").append(it.title).append(" body ").append(it.body)
                    .append(" sound "),
                it.sound, TAG
            )
            // Falls back to the 'Painting' channel when the payload names none. The same id is
            // later used to create the channel.
            val channelId = it.channelId ?: DEFAULT_CHANNEL_ID
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
            // Only the literal sound value 'default' adds the default notification tone. Any other
            // value leaves no sound set on the builder.
            if ("default" == it.sound) {
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            }

            if (messageVibrate) {
                // The pattern waits 1000 ms and then vibrates for 400 ms.
                notificationBuilder.setVibrate(longArrayOf(1000, 400))
            }

            // The launcher icon is kept as the large-icon fallback, both here and in
            // NotificationImageTarget when the image fails to load.
            val drawable =
                ContextCompat.getDrawable(this, R.mipmap.ic_launcher)
            AppLog.debug(TAG, "notification.imageUrl ${it.imageUrl}")
            // With an image URL, this method stops here and the notification is posted later from
            // the Glide target. If the context is not valid, no notification is posted at all.
            if (it.imageUrl != null) {
                if (!ActivityUtils.isValidContext(this)) {
                    return
                }
                Glide.with(this).asBitmap()
                    .load(it.imageUrl)
                    .into(NotificationImageTarget(
                        messageType,
                        drawable, notificationBuilder, this, channelId
                    ))
                return
            }
            // Only a BitmapDrawable yields a bitmap, so an icon of another drawable type leaves
            // the notification without a large icon.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap)
                }
            }
            val notification = notificationBuilder.build()
            showNotification(channelId, notification)
        }
    }

    override fun onNewToken(token: String) {
        // The refreshed token is only logged; it is neither stored nor sent anywhere.
        AppLog.debug(TAG, "Refreshed token: $token")
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    fun showNotification(channelId: String, notification: Notification) {
        val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel. The channel is named after
            // DEFAULT_CHANNEL_ID whatever its id, and creating it again for an existing id leaves
            // its importance unchanged.
            val channel = NotificationChannel(
                    channelId,
                    DEFAULT_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        SharedUtils.logPushEvent("notify")

        // Every notification uses id 20000, so a new push replaces the one still shown from this
        // service instead of stacking.
        notificationManager.notify(20000, notification)
    }

    companion object {

        val TAG: String = PushMessagingService::class.java.simpleName

        const val DEFAULT_CHANNEL_ID = "Painting"

        const val KEY_TYPE = "type"

        const val KEY_VIBRATE = "vibrate"
        const val VALUE_TRUE = "true"
        const val KEY_TARGET = "target"
        const val KEY_TARGET_ID = "target_id"
        const val KEY_TASK_ID = "task_id"

        /**
         * The message type that makes NotificationImageTarget add an expanded big-picture style.
         */
        const val VALUE_BANNER = "banner"
    }
}

/**
 * Posts the push notification once its image has loaded: the picture as large icon (a "banner"
 * message also shows it expanded), or the app icon when the image fails.
 */
internal class NotificationImageTarget(
    private val messageType: String,
    private val icon: Drawable?,
    private val builder: NotificationCompat.Builder,
    private val service: PushMessagingService,
    private val channelId: String
) : CustomTarget<Bitmap>() {

    /**
     * The loaded bitmap always becomes the large icon. The expanded picture style is added only
     * when the type is exactly 'banner'.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
        if (PushMessagingService.VALUE_BANNER == messageType) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
        }
        service.showNotification(channelId, builder.build())
    }

    /**
     * Falls back to the launcher icon when it is a BitmapDrawable, so the notification is still
     * posted without the image.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        (icon as? BitmapDrawable)?.bitmap?.let { builder.setLargeIcon(it) }
        service.showNotification(channelId, builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
