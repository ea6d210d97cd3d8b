/*
 * Shows a painting task's preview inside a container whose background is a puzzle-event border
 * image. setTask stores the brief, picks a preview source from its execute status and sets the
 * preview's aspect ratio. setPuzzleEvent reads that stored brief to choose wallpaper or square
 * border art, so calling it before setTask leaves the type null and selects the square border.
 * Each preview path clears the image and shows the loading view, then posts a PreviewLoadRunnable
 * to the image view so the load runs after the current frame.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.GlideRequestHelper
import com.ixvonix.lib.PreviewLoadRunnable
import com.ixvonix.lib.TargetViewAdapter
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class PuzzleEventTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    private lateinit var containerView: ConstraintLayout
    private lateinit var previewImage: AppCompatImageView
    private lateinit var loadingView: ItemLoadingView

    /**
     * Written only by setTask; setPuzzleEvent reads its taskType to pick the border image.
     */
    var taskBrief: PaintingTaskBrief? = null
        private set
    var eventInfo: PuzzleEventInfo? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_puzzle_event_task, this, true)
        containerView = findViewById(R.id.cl_container)
        previewImage = findViewById(R.id.iv_preview)
        loadingView = findViewById(R.id.animation_view)
    }

    /**
     * None uses the brief's plain preview. Processing prefers the in-progress file stored under
     * the task id and falls back to the plain preview when that file is absent. Done prefers
     * previewFinish and falls back to the plain preview when it is null.
     */
    private fun setPreview(brief: PaintingTaskBrief) {
        when (brief.executeStatus) {
            ExecuteStatus.None -> {
                val path = brief.getPreview(false, false)
                showPreview(brief.taskType, path)
            }
            ExecuteStatus.Processing -> {
                val path = PaintingTask.getPreviewPath(context, brief.id)
                val isInUnlockProgress = brief.executeStatus == ExecuteStatus.Processing
                if (FileUtils.fileExists(path)) {
                    val taskType = brief.taskType
                    // Clearing the image and showing the loading view before the deferred load
                    // keeps the previous picture from staying on screen while the new one is
                    // fetched.
                    previewImage.setImageResource(0)
                    loadingView.visibility = View.VISIBLE
                    // When the context is no longer valid nothing is posted, and the loading view
                    // stays visible.
                    if (ActivityUtils.isContextValid(previewImage.context)) {
                        previewImage.post(
                            PreviewLoadRunnable(this, taskType, path, isInUnlockProgress)
                        )
                    }
                } else {
                    val backupImagePath = brief.getPreview(false, false)
                    showPreview(brief.taskType, backupImagePath)
                }
            }
            ExecuteStatus.Done -> {
                val path = brief.previewFinish ?: brief.getPreview(false, false)
                showPreview(brief.taskType, path)
            }
        }
    }

    /**
     * The same deferred load as the Processing branch, but this call to PreviewLoadRunnable omits
     * the progress flag. An invalid context returns early after the image is cleared, leaving only
     * the loading view.
     */
    fun showPreview(taskType: Int, previewImagePath: String?) {
        loadingView.visibility = View.VISIBLE
        previewImage.setImageResource(0)
        if (!ActivityUtils.isContextValid(previewImage.context)) {
            return
        }
        previewImage.post(PreviewLoadRunnable(this, taskType, previewImagePath))
    }

    fun setPuzzleEvent(event: PuzzleEventInfo) {
        eventInfo = event
        val taskType = taskBrief?.taskType
        // A taskType of 1 selects the wallpaper border; any other value, including null when no
        // brief is set yet, selects the square border.
        val imgUrl = if (taskType == 1) {
            event.puzzleImgBorderWallpaper
        } else {
            event.puzzleImgBorderSquare
        }
        // A null URL returns without a request, so the container keeps whatever background it
        // already had.
        imgUrl?.let {
            val view: View = containerView
            if (ActivityUtils.isContextValid(view.context)) {
                // The Glide result reaches the container through TargetViewAdapter.
                // DiskCacheStrategy.ALL caches both the fetched source and the decoded result, so
                // later binds of the same URL can skip the network.
                val target = TargetViewAdapter(view)
                (GlideRequestHelper.configure(Glide.with(view.context).asDrawable().load(it))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<Drawable>).into(target)
            }
        }
    }

    fun setTask(taskBrief: PaintingTaskBrief) {
        this.taskBrief = taskBrief
        setPreview(taskBrief)
        // Type 1 gets a 16:9 ratio and every other type gets 1:1. Assigning the params back makes
        // the view request a new layout with the new ratio.
        previewImage.layoutParams = previewImage.layoutParams.apply {
            this as ConstraintLayout.LayoutParams
            dimensionRatio = if (taskBrief.taskType == 1) "W,16:9" else "W,1:1"
        }
        when (taskBrief.taskType) {
            1 -> {
            }
        }
    }

    /**
     * Each touch event is handed to DetectTouchUtils.viewOnTouch first; the result returned is
     * whatever normal dispatch returns.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Measurement is delegated to ConstraintLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
