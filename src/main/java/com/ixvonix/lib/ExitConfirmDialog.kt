/*
 * Shows a confirmation dialog before exit. newInstance stores the percentage as text such as '45%'
 * in the fragment arguments. onViewCreated reads it back, formats it into an HTML subtitle whose
 * color code is swapped per app flavor, and wires the buttons. The exit button notifies the
 * OnExitListener set by the caller and then dismisses the dialog, while the close and cancel
 * buttons are handled by separate click-handler objects. The entries map is emptied when the view
 * is destroyed.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.coloring.book.paint.by.number.sing2.R

class ExitConfirmDialog : BaseDialogFragment2() {

    /**
     * Read only when the exit button is tapped, so a null listener simply dismisses the dialog
     * without notifying anyone.
     */
    var listener: OnExitListener? = null
    /**
     * Assigned in onViewCreated; it stays uninitialized if that method returns early because there
     * is no activity.
     */
    private lateinit var tvSubtitle: AppCompatTextView
    /**
     * Insertion-ordered map keyed by Int, emptied through clearEntries when the view is destroyed.
     */
    private val entries = LinkedHashMap<Int, View>()

    override fun clearEntries() {
        entries.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_exit_detail_confirm, container)

        // The window exists only when the fragment is shown as a dialog. Otherwise window setup is
        // skipped and the inflated view is returned unchanged.
        val window = dialog?.window
        if (window != null) {
            WindowUtils.setupWindow(0, window, 1)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment is not attached to an activity, this returns before any listener or
        // text is set, leaving the buttons inert.
        if (activity == null) return

        view.findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(ClickHandler(this, 20))

        tvSubtitle = view.findViewById(R.id.tv_subtitle_1)

        // A missing argument yields an empty string, so the format call still gets a value.
        // newInstance(45) stores '45%', which is inserted into the subtitle resource.
        val percentage = arguments?.getString(PERCENTAGE_KEY) ?: ""
        var html = resources.getString(R.string.exit_detail_confirm_subtitle_1, percentage)
        // The first matching flavor wins and replaces the color code #F6525F in the formatted HTML
        // with its own. When no flavor matches, the resource's color stays as written.
        if (FeatureFlags.isPeachFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FC9C5C"
            )
        } else if (FeatureFlags.isOrangeFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FC7325"
            )
        } else if (FeatureFlags.isPurpleFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#B51EEC"
            )
        } else if (FeatureFlags.isWhiteFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FFFFFF"
            )
        } else if (FeatureFlags.isVermilionFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#EF5510"
            )
        } else if (FeatureFlags.isRedFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FF0000"
            )
        } else if (FeatureFlags.isAmberFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FFC23B"
            )
        } else if (FeatureFlags.isTangerineFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#F89502"
            )
        } else if (FeatureFlags.isPumpkinFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FA7216"
            )
        } else if (FeatureFlags.isCrimsonFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#E82020"
            )
        } else if (FeatureFlags.isPinkFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FF25A3"
            )
        } else if (FeatureFlags.isYellowFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FFE149"
            )
        } else if (FeatureFlags.isLemonFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FEDE53"
            )
        } else if (FeatureFlags.isFlameFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FF641E"
            )
        } else if (FeatureFlags.isCarrotFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FE7301"
            )
        } else if (FeatureFlags.isRoseFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FF1666"
            )
        } else if (FeatureFlags.isBlushFlavor()) {
            html = StringUtils.replace(
                html,
                "#F6525F",
                "#FB80B8"
            )
        }
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so the color markup in the string is
        // rendered as styled text.
        tvSubtitle.text = HtmlCompat.fromHtml(html, 0)

        view.findViewById<AppCompatTextView>(R.id.tv_exit)
            .setOnClickListener {
                // The listener runs before the dismiss. dismissAllowingStateLoss lets the dismiss
                // go through even if the activity state has already been saved.
                listener?.onExit()
                dismissAllowingStateLoss()
            }
        view.findViewById<AppCompatTextView>(R.id.tv_cancel)
            .setOnClickListener(DispatchingClickListener(this, 20))

        // Sent every time the dialog's view is created.
        Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_ExitWindow_onCreate")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Empties the map once the view is torn down, so it keeps no views from the destroyed
        // layout.
        clearEntries()
    }

    interface OnExitListener {
        /**
         * Called only from the exit button, just before the dialog dismisses itself.
         */
        fun onExit()
    }

    companion object {

        const val PERCENTAGE_KEY = "percentage"
        const val DEFAULT_PERCENT = 0

        /**
         * The dialog is marked non-cancelable, so back presses and outside touches do not close
         * it. The percentage is stored as a string with a trailing percent sign rather than as an
         * Int.
         */
        fun newInstance(percentage: Int): ExitConfirmDialog {
            val dialog = ExitConfirmDialog()
            dialog.isCancelable = false
            dialog.arguments = Bundle().apply {
                putString(PERCENTAGE_KEY, "$percentage%")
            }
            return dialog
        }
    }
}
