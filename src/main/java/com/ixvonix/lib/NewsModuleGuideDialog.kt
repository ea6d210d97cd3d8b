/*
 * Shows a one-time news guide dialog. When the view is created, it records in preferences that the
 * guide has been shown, sends close taps to dismiss and go taps to a click dispatcher, and reports
 * a show event. A per-instance map cache is emptied whenever the view is torn down.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

class NewsModuleGuideDialog(val callback: DialogCallback? = null) : BaseDialogFragment2() {

    /** Told when the user taps go. */
    interface DialogCallback {
        fun onGoClick()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.dialog_news_module_guide, container)
        // The window is set up only when the dialog exists; the layout has already been inflated
        // into the container at this point.
        dialog?.window?.let { CommonHelpers.setupDialogWindow(0, it, 1) }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity
        if (context != null) {
            // Below API level 26 the flag goes through PrefsUtil; on 26 and above it goes straight
            // into the private misc_prefs file. A null activity skips the write altogether.
            if (Build.VERSION.SDK_INT < 26) {
                PrefsUtil.putBoolean("prefAlreadyShowNewsGuide", true)
            } else {
                context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("prefAlreadyShowNewsGuide", true).apply()
            }
        }
        view.findViewById<AppCompatImageView>(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<AppCompatTextView>(R.id.tv_go_button).setOnClickListener(ViewClickDispatcher(this, 3))
        Analytics.Tracker.reportSimpleEvent("Newspage_guide_show")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared on every view teardown so that its entries do not outlive the view.
        clearCache()
    }

    override fun clearCache() {
        cache.clear()
    }

        private var cache = mutableMapOf<Any, Any>()
        companion object {

    const val DEFAULT_INDEX = 0
}
}
