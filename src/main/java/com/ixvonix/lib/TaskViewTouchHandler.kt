package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.SectionResultListener
import com.norsalix.art.model.Section
import com.norsalix.art.view.PaintingTaskView

/**
 * A tap on a section of the chosen colour number: the picture as it was is laid over the view, so
 * the reveal can clear it in a growing circle from the tap, and the section is filled.
 */
class TaskViewTouchHandler(private val activity: PaintingTaskActivity) : PaintingTaskView.TaskViewTouchListener {
    override fun onSectionTouched(section: Section, x: Float, y: Float) {
        if (activity.isLoadingVisible) return
        val taskView = activity.taskView
        val reveal = activity.sectionRevealView
        reveal.reset()
        if (taskView.width > 0 && taskView.height > 0) {
            val snapshot = Bitmap.createBitmap(taskView.width, taskView.height, Bitmap.Config.ARGB_8888)
            taskView.draw(Canvas(snapshot))
            reveal.revealBitmap = snapshot
            reveal.revealPoint.set(x, y)
            reveal.revealRadius = 0f
            reveal.visibility = View.VISIBLE
        }
        SectionResultListener(activity).onSectionResult(true, section)
    }
}
