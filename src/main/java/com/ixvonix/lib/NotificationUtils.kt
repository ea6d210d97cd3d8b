package com.ixvonix.lib

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.coloring.book.paint.by.number.sing2.R

object NotificationUtils {

    /**
     * Posts a plain notification with title, text and large icon; a tap sends [clickIntent]. It
     * uses id 10000 like every local push, so it replaces the one before.
     */
    @JvmStatic
    fun showNormalStyleNotification(
        context: Context,
        channelId: String,
        title: String,
        subtitle: String,
        largeIcon: Bitmap?,
        clickIntent: PendingIntent
    ) {
        val notification = builder(context, channelId, clickIntent)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setLargeIcon(largeIcon)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(10000, notification)
    }

    /** A builder on the channel (made on first use from Android O) that sends [clickIntent] on a tap. */
    @JvmStatic
    fun builder(context: Context, channelId: String, clickIntent: PendingIntent): NotificationCompat.Builder {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, "Notification_$channelId", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(clickIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
    }
}
