package com.ixvonix.lib

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Points at the finish screen's share button (its window y comes as share_icon_index_y) and tells
 * that a greeting card can be sent; tapping anywhere closes it and confirms to the listener, which
 * is told of every close. The wallpaper page has no share button in view, so its guide sits at the
 * bottom.
 */
class GreetGuideDialog(
    private val fromWallpaper: Boolean = false,
    private val listener: DismissListener? = null
) : BaseDialogFragment2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.argb(160, 0, 0, 0))
        val tip = TextView(inflater.context)
        tip.text = "Tap to send a greeting card of your picture!"
        tip.setTextColor(Color.WHITE)
        tip.textSize = 18f
        tip.gravity = Gravity.CENTER
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconY = arguments?.getFloat("share_icon_index_y", -1f) ?: -1f
        if (fromWallpaper || iconY < 0f) {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = AppUtils3.dpToPx(120.0f).toInt()
        } else {
            params.topMargin = (iconY - AppUtils3.dpToPx(72.0f)).toInt().coerceAtLeast(0)
        }
        root.addView(tip, params)
        root.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        dialog?.window?.let { CommonHelpers.setupDialogWindow(0, it, 1) }
        Analytics.Tracker.reportSimpleEvent("GreetGuide_show")
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: DismissListener): GreetGuideDialog = GreetGuideDialog(true, listener)
    }
}
