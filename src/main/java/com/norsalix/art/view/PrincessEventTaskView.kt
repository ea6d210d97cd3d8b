/*
 * A task tile that picks one of two layouts from a styled attribute, then shows a lock state, a
 * highlight marker, a loading animation and a preview image for a PaintingTaskBrief. setTask
 * stores the brief and chooses how to load its preview from its executeStatus. Every load path
 * clears the old image, shows the loader and posts a runnable that receives this view to
 * previewImage's queue. taskType is read before inflation, so the layout is fixed at construction,
 * while setLock keeps branching on the current taskType.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.ImageLoadTask
import com.ixvonix.lib.PreviewLoadRunnable
import com.norsalix.art.R.styleable
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class PrincessEventTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // 0 uses the hidden-task layout, 1 the wallpaper layout
    var taskType: Int = 0

    /**
     * This is nullable and used only through ?., so a layout with no R.id.card_preview view simply
     * skips it in setLock.
     */
    private var cardPreview: CardView? = null
    /**
     * These are exposed as plain public fields with no getters, so Java code handed this view can
     * reach them directly.
     */
    @JvmField
    val previewImage: AppCompatImageView
    @JvmField
    val loadingView: ItemLoadingView
    private val lockIcon: AppCompatImageView
    private val highlightIcon: AppCompatImageView

    /**
     * locked and highlighted can be read from outside but only change through setLock and
     * setHighlight.
     */
    var locked = false
        private set
    var highlighted = false
        private set

    var taskBrief: PaintingTaskBrief? = null
        private set

    /** Whether the task is being painted: the loader shows while it is. */
    var processing = false
        set(value) {
            field = value
            loadingView.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        val arr = context.obtainStyledAttributes(attrs, styleable.PrincessEventTaskView)
        // recycle sits in finally, so the TypedArray is released even if reading the attribute
        // throws; index 0 is the first attribute of the styleable, with 0 as the default.
        try {
            taskType = arr.getInt(0, 0)
        } finally {
            arr.recycle()
        }

        // Any value other than 0 selects the wallpaper layout, so 1 and 2 both inflate it.
        val layout = if (taskType == 0) R.layout.layout_princess_event_task_hidden else R.layout.layout_princess_event_task_wallpaper
        LayoutInflater.from(context).inflate(layout, this, true)

        cardPreview = findViewById(R.id.card_preview)
        previewImage = findViewById(R.id.iv_preview)
        loadingView = findViewById(R.id.animation_view)
        lockIcon = findViewById(R.id.iv_lock)
        highlightIcon = findViewById(R.id.iv_highlight)
    }

    /**
     * For type 0, locking hides the preview card and shows the lock icon. For type 1, it swaps the
     * lock icon's background between the locked and unlocked drawables. For any other type, only
     * the locked flag changes.
     */
    fun setLock(lock: Boolean) {
        locked = lock
        if (taskType == 0) {
            cardPreview?.visibility = if (lock) View.GONE else View.VISIBLE
            lockIcon.visibility = if (lock) View.VISIBLE else View.GONE
        } else if (taskType == 1) {
            lockIcon.setBackgroundResource(if (lock) R.drawable.img_princess_event_task_wallpaper_lock else R.drawable.img_princess_event_task_wallpaper_unlocked)
        }
    }

    fun setHighlight(highlight: Boolean) {
        highlighted = highlight
        highlightIcon.visibility = if (highlight) View.VISIBLE else View.GONE
    }

    private fun setPreview(brief: PaintingTaskBrief) {
        when (brief.executeStatus) {
            ExecuteStatus.None -> {
                val preview = brief.getPreview(false, false)
                showPreview(brief.taskType, preview)
            }
            // If a preview file for brief.id already exists on disk, it is loaded through
            // PreviewLoadRunnable; otherwise this falls back to the same getPreview path as None.
            ExecuteStatus.Processing -> {
                val previewPath = PaintingTask.getPreviewPath(context, brief.id)
                if (FileUtils.fileExists(previewPath)) {
                    // Inside this branch the status is Processing, so animate is true here.
                    val animate = brief.executeStatus == ExecuteStatus.Processing
                    val taskType = brief.taskType

                    // The old drawable is cleared first, so the previous image does not stay on
                    // screen while the new preview loads.
                    previewImage.setImageResource(0)
                    loadingView.visibility = View.VISIBLE
                    // If the context fails isValidContext, nothing is posted, and the loader stays
                    // visible over an empty image.
                    if (ActivityUtils.isValidContext(previewImage.context)) {
                        previewImage.post(PreviewLoadRunnable(this, taskType, previewPath, animate))
                    }
                } else {
                    val preview = brief.getPreview(false, false)
                    showPreview(brief.taskType, preview)
                }
            }
            ExecuteStatus.Done -> {
                // A finished preview is preferred, and getPreview(false, false) is used only when
                // previewFinish is null.
                val previewFinish = brief.previewFinish
                val preview = previewFinish ?: brief.getPreview(false, false)
                showPreview(brief.taskType, preview)
            }
            else -> {}
        }
    }

    /**
     * This is public, so callers can load any preview string; it posts an ImageLoadTask carrying
     * this view, the type, the preview and 3.
     */
    fun showPreview(type: Int, preview: String) {
        loadingView.visibility = View.VISIBLE
        previewImage.setImageResource(0)

        // On an invalid context this returns early, leaving the loader visible and the image
        // cleared.
        if (!ActivityUtils.isValidContext(previewImage.context)) {
            return
        }

        previewImage.post(ImageLoadTask(this, type, preview, 3))
    }

    fun setTask(taskBrief: PaintingTaskBrief) {
        // The brief is stored before the preview is chosen, so taskBrief already matches the shown
        // task when loading starts.
        this.taskBrief = taskBrief

        setPreview(taskBrief)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring is always left to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
