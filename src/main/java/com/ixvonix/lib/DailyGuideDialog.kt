/*
 * Shows the daily guide as a dialog fragment. onCreate applies the style, and onCreateView
 * inflates the layout and prepares the window. onViewCreated records that the guide has been
 * shown, fills two descriptions parsed from HTML string resources and wires the close and go
 * buttons to click handlers that each receive this fragment. The shown flag is stored under the
 * same key on every API level, but through a different store depending on the version.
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
import androidx.core.text.HtmlCompat
import com.coloring.book.paint.by.number.sing2.R

/** Told when the daily guide's "View calendar" button is pressed. */
interface GuideDialogListener {
    fun onConfirm()
}

class DailyGuideDialog : BaseDialogFragment2() {
    var listener: GuideDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This two-argument inflate attaches the layout when container is non-null and then
        // returns the container rather than the layout root.
        val view = inflater.inflate(R.layout.dialog_betty_daily_guide, container)

        // The window is null when the fragment is not shown as a dialog, and then no window setup
        // is done.
        dialog?.window?.let { window ->
            WindowUtils.setupWindow(0, window, 1)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity the method stops before saving the flag, so the guide will not yet
        // count as shown.
        val parentActivity = activity ?: return

        // Below API 26 the flag goes through PrefsUtil. From API 26 it is written asynchronously
        // by apply() into the private "misc_prefs" file.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putBoolean("prefAlreadyShowDailyGuide", true)
        } else {
            val sp = parentActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sp.edit().putBoolean("prefAlreadyShowDailyGuide", true).apply()
        }

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(ClickHandler(this, 12))
        view.findViewById<AppCompatTextView>(R.id.tv_desc1).text =
            HtmlCompat.fromHtml(
                parentActivity.resources.getString(R.string.daily_betty_guide_dialog_desc_1),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        view.findViewById<AppCompatTextView>(R.id.tv_desc2).text =
            HtmlCompat.fromHtml(
                parentActivity.resources.getString(R.string.daily_betty_guide_dialog_desc_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        view.findViewById<AppCompatTextView>(R.id.tv_go_button).setOnClickListener(ClickDispatcher2(this, 20))

        // The event is reported each time the view is created, after the flag has been saved.
        Analytics.Tracker.reportSimpleEvent("Daily_GuideDialog_onCreate")
    }


    companion object { const val FLAG_NONE = 0 }
}
