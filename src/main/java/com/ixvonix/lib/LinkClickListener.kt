package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R

/** An FB event item: opens its link in the browser and reports the click under the item's key. */
class LinkClickListener(private val context: Context, private val url: String, private val key: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.makeText(context, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
        }
        Analytics.Tracker.reportEvent(Bundle().apply { putString("eventKey", key) }, "FbEvent_Item_onClick")
    }
}
