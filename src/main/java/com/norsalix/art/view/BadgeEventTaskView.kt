/*
 * A card that shows one painting task's preview over a border image taken from a badge event.
 * setTask records the brief and picks a preview source from its execute status. Loading is posted
 * to the preview view as a PreviewLoadRunnable, with loadingView shown and the old image cleared
 * first. setBadgeEvent loads the border separately through Glide.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.GlideHelper
import com.ixvonix.lib.PreviewLoadRunnable
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.TargetViewAdapter
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class BadgeEventTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

     var taskBrief: PaintingTaskBrief? = null
         private set

     val previewView: AppCompatImageView

     val borderView: View

     val loadingView: ItemLoadingView

     var eventInfo: BadgeEventInfo? = null
         private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_badge_event_task, this, true)
        previewView = findViewById(R.id.iv_preview)
        borderView = findViewById(R.id.v_border)
        loadingView = findViewById(R.id.animation_view)
    }

    private fun setPreview(taskBrief: PaintingTaskBrief) {
        // Statuses other than None, Processing and Done leave the current image and loading state
        // as they were.
        when (taskBrief.executeStatus) {
            ExecuteStatus.None -> {
                loadPreview(taskBrief.taskType, taskBrief.getPreview(false, false))
            }
            ExecuteStatus.Processing -> {
                // For a task in progress, a preview file on disk for the task id is preferred.
                // Without that file, the brief's own preview is used, as in the None case.
                val previewPath = PaintingTask.getPreviewPath(context, taskBrief.id)
                if (FileUtils.fileExists(previewPath)) {
                    val isProcessing = taskBrief.executeStatus == ExecuteStatus.Processing
                    val taskType = taskBrief.taskType
                    previewView.setImageResource(0)
                    loadingView.visibility = VISIBLE
                    if (ActivityUtils.isContextValid(previewView.context)) {
                        // Passes the file path together with the processing flag, using a
                        // different constructor from the three-argument one in loadPreview.
                        previewView.post(PreviewLoadRunnable(this, taskType, previewPath, isProcessing))
                    }
                } else {
                    loadPreview(taskBrief.taskType, taskBrief.getPreview(false, false))
                }
            }
            ExecuteStatus.Done -> {
                // A finished task shows previewFinish when present, otherwise the same preview as
                // the None case.
                val previewFinish = taskBrief.previewFinish?:taskBrief.getPreview(false, false)
                loadPreview(taskBrief.taskType, previewFinish)
            }
            else -> {}
        }
    }

    fun loadPreview(taskType: Int, preview: String) {
        // Loading is shown and the image cleared before the context check, so with an invalid
        // context the view stays blank with loadingView visible.
        loadingView.visibility = VISIBLE
        previewView.setImageResource(0)
        if (!ActivityUtils.isContextValid(previewView.context)) {
            return
        }
        previewView.post(PreviewLoadRunnable(
            this,
            taskType,
            preview
        )
        )
    }

     fun setBadgeEvent(eventInfo: BadgeEventInfo) {
        this.eventInfo = eventInfo
        // Without badgeImgBorder, the border view keeps whatever it showed before. ALL caches both
        // the original data and the decoded result on disk.
        eventInfo.badgeImgBorder?.let {
            val view = borderView
            if (ActivityUtils.isContextValid(view.context)) {
                val target = TargetViewAdapter(view)
                GlideHelper.applyDefaultOptions(Glide.with(view.context).asDrawable().load(it))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target)
            }
        }
    }

    fun setTask(taskBrief: PaintingTaskBrief) {
        this.taskBrief = taskBrief
        setPreview(taskBrief)
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
