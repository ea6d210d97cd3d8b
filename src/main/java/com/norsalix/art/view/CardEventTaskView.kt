package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.PreviewLoadRunnable
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * One card of the card event: the task's preview, hidden behind the event's lock image until the
 * card is unlocked, with a highlight while the unlock dialog picks it.
 */
class CardEventTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cardPreview: View
    private val previewImage: AppCompatImageView
    private val loadingView: ItemLoadingView
    private val lockIcon: AppCompatImageView
    private val highlightIcon: AppCompatImageView

    var locked = false
        private set
    var taskBrief: PaintingTaskBrief? = null
        private set
    var cardEvent: CardEventInfo? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_princess_event_task_hidden, this, true)
        cardPreview = findViewById(R.id.card_preview)
        previewImage = findViewById(R.id.iv_preview)
        loadingView = findViewById(R.id.animation_view)
        lockIcon = findViewById(R.id.iv_lock)
        highlightIcon = findViewById(R.id.iv_highlight)
        highlightIcon.visibility = View.GONE
    }

    /** The event gives the card's border and the picture shown over a locked card. */
    fun setCardEvent(event: CardEventInfo) {
        cardEvent = event
        event.imgUnlock?.let { ImageLoader.load(lockIcon, it, null) }
        event.bgBorder?.let { ImageLoader.load(highlightIcon, it, null) }
    }

    fun setTask(brief: PaintingTaskBrief) {
        taskBrief = brief
        // A task in progress shows its saved progress picture when there is one.
        val progressPath = PaintingTask.getPreviewPath(context, brief.id)
        val path = when {
            brief.executeStatus == ExecuteStatus.Processing && FileUtils.fileExists(progressPath) -> progressPath
            brief.executeStatus == ExecuteStatus.Done -> brief.previewFinish ?: brief.getPreview(false, false)
            else -> brief.getPreview(false, false)
        }
        loadingView.visibility = View.VISIBLE
        previewImage.setImageResource(0)
        if (ActivityUtils.isContextValid(previewImage.context)) {
            previewImage.post(PreviewLoadRunnable(this, brief.taskType, path, brief.executeStatus == ExecuteStatus.Processing))
        }
    }

    fun setLock(lock: Boolean) {
        locked = lock
        cardPreview.visibility = if (lock) View.GONE else View.VISIBLE
        previewImage.visibility = if (lock) View.GONE else View.VISIBLE
        lockIcon.visibility = if (lock) View.VISIBLE else View.GONE
    }

    fun setHighlight(highlight: Boolean) {
        highlightIcon.visibility = if (highlight) View.VISIBLE else View.GONE
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }
}
