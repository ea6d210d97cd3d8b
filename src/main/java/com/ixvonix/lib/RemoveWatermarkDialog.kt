package com.ixvonix.lib

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Offers to remove the picture's watermark by watching a rewarded ad; the listener shows the ad. */
class RemoveWatermarkDialog : BaseDialogFragment2() {

    interface Listener {
        fun onRemoveWatermarkClick()
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = AppUtils3.dpToPx(16.0f).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.text = "Remove the watermark?"
        title.textSize = 18f
        title.gravity = Gravity.CENTER
        root.addView(title)
        val watch = TextView(context)
        watch.text = "Watch a video"
        watch.gravity = Gravity.CENTER
        watch.setPadding(padding, padding, padding, padding)
        watch.setOnClickListener {
            dismissAllowingStateLoss()
            Analytics.Tracker.reportSimpleEvent("WaterMark_WatchVideo_onClick")
            listener?.onRemoveWatermarkClick()
        }
        root.addView(watch)
        val close = TextView(context)
        close.text = "No, thanks"
        close.gravity = Gravity.CENTER
        close.setPadding(padding, padding / 2, padding, padding / 2)
        close.setOnClickListener { dismissAllowingStateLoss() }
        root.addView(close)
        dialog?.window?.let { CommonHelpers.setupDialogWindow(0, it, 1) }
        return root
    }
}
