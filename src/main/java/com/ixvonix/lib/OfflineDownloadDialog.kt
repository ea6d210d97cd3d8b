package com.ixvonix.lib

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide

/**
 * The offline window of a painting app module: its banner, name, size, downloads and description,
 * with a button that opens the app's Google Play page (gpUrlId is its package id or store URL).
 */
class OfflineDownloadDialog(
    private val activity: Activity,
    themeName: String?,
    downloadCount: Int,
    private val gpUrlId: String,
    imageUrl: String,
    fileSize: String?,
    description: String?,
    private val from: String
) {
    interface Listener {
        fun onWindowClick()
        fun onWindowDismiss()
    }

    var listener: Listener? = null

    val dialog: Dialog?

    init {
        val banner = ImageView(activity).apply { adjustViewBounds = true }
        Glide.with(activity).load(imageUrl).into(banner)
        val message = listOfNotNull(fileSize?.takeIf { it.isNotEmpty() }, "$downloadCount downloads", description)
            .joinToString("\n")
        dialog = AlertDialog.Builder(activity)
            .setTitle(themeName)
            .setView(banner)
            .setMessage(message)
            .setPositiveButton("Download") { _, _ -> openStore() }
            .create()
            .apply { setOnDismissListener { listener?.onWindowDismiss() } }
    }

    private fun openStore() {
        listener?.onWindowClick()
        val url = if (gpUrlId.startsWith("http")) gpUrlId else "https://play.google.com/store/apps/details?id=$gpUrlId"
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.error("OfflineDownloadDialog", "$from: no app opens $url", e)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
