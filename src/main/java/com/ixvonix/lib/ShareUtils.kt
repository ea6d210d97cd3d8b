package com.ixvonix.lib

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a file of the app through the system chooser, with a content URI of the manifest's
 * FileProvider. The app the user picks is kept in lastShareTarget; the chooser's result comes back
 * to the activity with request code 112.
 */
object ShareUtils {
    private const val ACTION_SHARE_TARGET = "com.norsalix.art.action.SHARE_TARGET"

    @JvmField
    var lastShareTarget: ComponentName? = null

    private val targetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            lastShareTarget = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
    }
    private var receiverRegistered = false

    @JvmStatic
    fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"

    @JvmStatic
    fun share(activity: Activity, file: File, mimeType: String) {
        val app = activity.applicationContext
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(app, targetReceiver, IntentFilter(ACTION_SHARE_TARGET), ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
        lastShareTarget = null
        val uri = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), file)
        val send = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chosen = PendingIntent.getBroadcast(
            app, 0, Intent(ACTION_SHARE_TARGET).setPackage(app.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        activity.startActivityForResult(Intent.createChooser(send, null, chosen.intentSender), 112)
    }

    /** The folder under the cache that the FileProvider serves for shared files. */
    @JvmStatic
    fun shareFolder(context: Context): File = File(context.cacheDir, "share").apply { mkdirs() }
}
