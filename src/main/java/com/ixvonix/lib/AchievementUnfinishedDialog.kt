/*
 * Shows the unfinished-achievement dialog: onCreateView inflates the layout and passes the dialog
 * window to AppUtils.setupWindow, then onViewCreated checks the host activity before reading the
 * achievement id from the arguments.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.coloring.book.paint.by.number.sing2.R

class AchievementUnfinishedDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_achievement_unfinished, container).apply {
            dialog?.window?.let { AppUtils.setupWindow(0, it, 1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops here when the fragment is detached or its activity is already destroyed, so
        // nothing below runs against a dead activity.
        val activity = activity?.takeUnless { it.isDestroyed } ?: return
        // Null only when no arguments bundle was set; a bundle without the key yields 0.
        val achievementId = arguments?.getInt("achievement_id")
        AchievementManager.achievementMap
    }
}
