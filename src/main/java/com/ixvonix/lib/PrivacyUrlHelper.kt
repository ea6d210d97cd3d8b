package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.coloring.book.paint.by.number.sing2.R

/** Opens the privacy policy in a browser; without one, says so. */
object PrivacyUrlHelper {
    @JvmStatic
    fun tryLaunchingPrivacyUrl(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://doc.vendor.example/coloring_kids_privacy.html")))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.makeText(context, R.string.toast_message_no_browser, 0).show()
        }
    }
}
