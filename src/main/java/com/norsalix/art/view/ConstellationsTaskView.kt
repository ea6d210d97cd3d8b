package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.ImageLoadTask
import com.ixvonix.lib.PreviewImageLoaderTask
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The picture a constellation gives: its preview, covered by a lock until the constellation is
 * redeemed.
 */
class ConstellationsTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val previewImage = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val loadingView = ItemLoadingView(context).apply { visibility = View.GONE }
    private val lockIcon = AppCompatImageView(context).apply { setImageResource(R.drawable.placeholder_image) }

    /** The preview under the name the image loaders use. */
    val imageView: AppCompatImageView get() = previewImage

    var taskBrief: PaintingTaskBrief? = null
        private set
    var locked = false
        private set

    init {
        addCentered(previewImage, LayoutParams.MATCH_CONSTRAINT)
        addCentered(loadingView, LayoutParams.WRAP_CONTENT)
        addCentered(lockIcon, LayoutParams.WRAP_CONTENT)
    }

    private fun addCentered(child: View, size: Int) {
        addView(child, LayoutParams(size, size).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    fun setTask(brief: PaintingTaskBrief) {
        taskBrief = brief
        loadingView.visibility = View.VISIBLE
        previewImage.setImageResource(0)
        if (!ActivityUtils.isContextValid(previewImage.context)) return
        val progressPath = PaintingTask.getPreviewPath(context, brief.id)
        // A task in progress shows its saved progress file, read past the caches since it changes.
        if (brief.executeStatus == ExecuteStatus.Processing && FileUtils.fileExists(progressPath)) {
            previewImage.post(PreviewImageLoaderTask(this, brief.taskType, progressPath, true, 0))
        } else {
            val preview = if (brief.executeStatus == ExecuteStatus.Done) brief.previewFinish ?: brief.getPreview(false, false) else brief.getPreview(false, false)
            previewImage.post(ImageLoadTask(this, brief.taskType, preview, 1))
        }
    }

    fun setLock(lock: Boolean) {
        locked = lock
        lockIcon.visibility = if (lock) View.VISIBLE else View.GONE
        previewImage.alpha = if (lock) 0.3f else 1f
    }
}
