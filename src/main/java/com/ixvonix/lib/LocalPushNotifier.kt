/*
 * Builds and posts a local notification in two styles chosen by mode. The first stage runs on the
 * calling thread. It loads a preview of a random started painting or a banner image, plus the
 * launcher icon, and stores them in the ValueHolder slots. Glide's submit().get() blocks that
 * thread until the image is ready. A coroutine on the main thread then reads those slots back and
 * posts under id 10000. The in-progress style uses a custom layout, and the other style uses a big
 * picture, or a plain notification when no banner loaded. Load failures never stop the
 * notification and are sent to Crashlytics at a rate set by remote config.
 */
package com.ixvonix.lib

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File
import kotlin.random.Random

/**
 * The three ValueHolder parameters are output slots. showNotification fills them before the
 * coroutine reads them.
 */
class LocalPushNotifier(
    private val mode: BufferUtils,
    private val service: LocalPushJobService,
    private val previewBitmap: ValueHolder<Bitmap?>,
    private val bannerSource: LocalPushInfo,
    private val bannerBitmap: ValueHolder<Bitmap?>,
    private val largeIconBitmap: ValueHolder<Bitmap?>,
    private val title: String,
    private val subtitle: String,
    private val clickIntent: PendingIntent
) {

    fun showNotification() {
        if (mode == LocalPushInProgressType) {
            // Pick a random started painting to use as the preview image
            @Suppress("UNCHECKED_CAST")
            val briefs = PaintingTaskHelper.getCollectedBriefs() as List<com.norsalix.art.model.PaintingTaskBrief>
            @Suppress("UNCHECKED_CAST")
            val executeStates = PaintingTaskHelper.getAllExecuteStates() as List<com.norsalix.art.database.entity.ExecuteState>
            // Keeps the ids of execute states that match a brief of task type 0. For example,
            // briefs 1 (type 0) and 2 (type 1) with states 1, 2 and 3 give [1].
            val executeIds = executeStates
                .filter { executeState -> briefs.any { it.id == executeState.id && it.taskType == 0 } }
                .map { it.id }
            val iconId = if (executeIds.isEmpty()) null else executeIds.random()
            // With no matching painting the method returns here, so no notification is posted at
            // all.
            iconId ?: return
            try {
                val previewPath = PaintingTask.getPreviewPath(service, iconId)
                val file = File(previewPath)
                // A missing preview file leaves previewBitmap unchanged, and the notification is
                // still posted.
                if (file.exists()) {
                    previewBitmap.value = Glide.with(service).asBitmap().load(file).submit().get()
                }
            } catch (e: Exception) {
                reportNonFatal(RuntimeException("LocalPush banner bitmap: " + e.message))
            }

        } else {
            val request = bannerSource.image
            // A null or blank image skips loading, so bannerBitmap keeps its previous value. If
            // that value is null, the plain style is used.
            if (request != null && !request.isBlank()) {
                try {
                    bannerBitmap.value = Glide.with(service).asBitmap().load(bannerSource.image).submit().get()
                } catch (e: Exception) {
                    reportNonFatal(RuntimeException("LocalPush banner bitmap: " + e.message))
                }
            }
        }
        try {
            // A decode failure is only reported, and the notification is still posted with
            // whatever the slot holds.
            largeIconBitmap.value = BitmapFactory.decodeResource(service.resources, R.mipmap.ic_launcher);
        } catch (e: Exception) {
            reportNonFatal(RuntimeException("LocalPush large icon: " + e.message))
        }
        // A fresh Job means this coroutine is not tied to the service's lifecycle. Building
        // happens on Main after the blocking loads above.
        CoroutineScope(Job()).launch(Dispatchers.Main) {
            if (mode == LocalPushInProgressType) {
                val preview = previewBitmap.value
                val builder = NotificationUtils.builder(service, "channel_local", clickIntent)
                // Custom layout used for both the collapsed and the expanded notification
                val views = RemoteViews(service.packageName, R.layout.view_notification_in_progress)
                if (preview != null) {
                    views.setImageViewBitmap(R.id.iv_preview, preview)
                }
                views.setImageViewResource(R.id.iv_icon, R.drawable.in_progress_notification_icon)
                views.setTextViewText(R.id.title_tv, title)
                views.setTextViewText(R.id.subtitle_tv, subtitle)
                views.setOnClickPendingIntent(R.id.notice_view, clickIntent)
                val notification = builder.build()
                notification.bigContentView = views
                notification.contentView = views
                val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Assigned rather than OR-ed, so any flags the builder set are replaced by
                // auto-cancel alone.
                notification.flags = Notification.FLAG_AUTO_CANCEL
                // Both styles use id 10000, so each new local push replaces the previous one.
                manager.notify(10000, notification)
            } else {
                val bitmap = bannerBitmap.value
                if (bitmap != null) {
                    val notification = NotificationUtils.builder(service, "channel_local", clickIntent)
                        .setContentTitle(title)
                        .setContentText(subtitle)
                        .setLargeIcon(largeIconBitmap.value)
                        .setSubText(service.getString(R.string.app_name))
                        .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                        .build()
                    (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(10000, notification)
                } else {
                    NotificationUtils.showNormalStyleNotification(
                        service,
                        "channel_local",
                        title,
                        subtitle,
                        largeIconBitmap.value,
                        clickIntent
                    )
                }
            }
        }
    }

    private fun reportNonFatal(e: RuntimeException) {
        val manager = FirebaseRemoteConfigManager.getInstance()
        // defaultValues must hold a Long under this key, otherwise the cast throws out of this
        // reporting call.
        val ratio = manager.getLong(
            manager.defaultValues["non_fatal_report_ratio"] as Long,
            "non_fatal_report_ratio"
        )
        // a non-positive ratio means always report
        if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
