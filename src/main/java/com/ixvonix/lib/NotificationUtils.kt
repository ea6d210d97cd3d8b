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
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a notification needs its channel; it is made on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, "Notification_$channelId", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setLargeIcon(largeIcon)
            .setContentIntent(clickIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()
        manager.notify(10000, notification)
    }
}
