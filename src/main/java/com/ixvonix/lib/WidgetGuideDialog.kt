/*
 * Dialog that points the user to adding a home-screen widget. onCreate sets up the dialog, and
 * onCreateView inflates the layout and configures the window when one exists. onViewCreated wires
 * the close and add buttons, increments a shown counter and logs a show event. The cache map is
 * emptied when the view is destroyed.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.AddWidgetActivity

class WidgetGuideDialog : BaseDialogFragment2() {

    val cache = mutableMapOf<Any, Any>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_widget_event_guide, container)
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                CommonHelpers.configureWindow(DEFAULT_FLAG, window, 1)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing with state loss allowed avoids an exception when the click arrives after the
        // state has been saved.
        view.findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener { dismissAllowingStateLoss() }

        view.findViewById<AppCompatTextView>(R.id.tv_add_widget)
            .setOnClickListener {
                startActivity(Intent(requireContext(), AddWidgetActivity::class.java))
                dismissAllowingStateLoss()
            }

        val activity = getActivity()
        if (activity != null) {
            // The count goes up on each view creation, so a recreated dialog increments it again;
            // with no activity, counting is skipped.
            val count = CoroutineLauncher.getIntPref(activity, 0, "prefWidgetGuideDialogShowCount")
            CoroutineLauncher.putIntPref(activity, count + 1, "prefWidgetGuideDialogShowCount")
        }

        Analytics.Tracker.reportSimpleEvent("Widget_GuideDialog_Show")
    }

    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
