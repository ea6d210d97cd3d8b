package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.activity.SettingsActivity

/** Shared click listener; the action id selects which screen's handler runs. */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Settings' rate us: the store page of this app, else its web page.
            1 -> {
                val activity = target as SettingsActivity
                val id = activity.packageName
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
                }
            }
        }
    }
}
