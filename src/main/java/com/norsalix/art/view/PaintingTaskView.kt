package com.norsalix.art.view

import android.app.ActivityManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.ixvonix.lib.PaintingRenderer
import com.norsalix.art.model.Section
import java.io.File

/**
 * Shows a task's picture (its contour image) with pan and zoom, paints the filled sections in
 * their group colour, highlights the unfilled sections of the activated group with their number,
 * and reports a tap on a section of the activated group. Which section a tap fills is decided by
 * PaintingTask.handleTouch: a tap on another group's section reports nothing.
 */
class PaintingTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    companion object {
        /**
         * Gray filter for pictures shown in black and white.
         */
        @JvmField
        val colorFilter: Lazy<ColorFilter> = lazy {
            ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }

        /**
         * Total device memory in MB.
         */
        @JvmStatic
        fun getTotalMemory(context: Context): Long {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
            val info = ActivityManager.MemoryInfo()
            am.getMemoryInfo(info)
            return info.totalMem / 1024 / 1024
        }
    }

    interface TaskViewTouchListener {
        /**
         * A tap hit an unfilled section of the activated group; x and y are in view coordinates.
         */
        fun onSectionTouched(section: Section, x: Float, y: Float)
    }

    interface TaskViewStateChangedListener {
        /**
         * The picture is decoded and shown, so painting can start.
         */
        fun onTaskViewReady()
    }

    var tileLoader: PaintingRenderer? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 0..1 while the fill animation runs; 1 draws fills at full strength.
     */
    var animationProgress: Float = 1f

    private var touchListener: TaskViewTouchListener? = null
    private var stateListener: TaskViewStateChangedListener? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = handleTap(e.x, e.y)
    })

    init {
        // The hint zooms to 8 (SubmitClickListener); the library's own limit follows the screen density.
        maxScale = 8f
        setOnImageEventListener(object : DefaultOnImageEventListener() {
            override fun onReady() {
                stateListener?.onTaskViewReady()
            }
        })
    }

    fun setTaskViewTouchListener(listener: TaskViewTouchListener?) {
        touchListener = listener
    }

    fun setTaskViewStateChangedListener(listener: TaskViewStateChangedListener?) {
        stateListener = listener
    }

    /**
     * Shows the picture of the loader's task from its contour image file.
     */
    fun showTask(loader: PaintingRenderer) {
        tileLoader = loader
        val path = loader.task.getContourImagePath(context)
        if (File(path).exists()) {
            setImage(ImageSource.uri(Uri.fromFile(File(path))))
        }
    }

    /**
     * Where the picture's origin lies in view coordinates.
     */
    val focusPoint: PointF
        get() = sourceToViewCoord(0f, 0f) ?: PointF()

    /**
     * Size of the shown picture in its own pixels.
     */
    val coordSize: Point
        get() = Point(sWidth, sHeight)

    fun refresh() {
        invalidate()
    }

    override fun recycle() {
        tileLoader = null
        super.recycle()
    }

    /**
     * Task coordinates per view pixel is task width / (picture width * scale).
     */
    private fun taskScale(): Float {
        val task = tileLoader?.task ?: return 0f
        if (sWidth == 0) return 0f
        return scale * sWidth / task.getWidth(sWidth)
    }

    fun handleTap(x: Float, y: Float): Boolean {
        val task = tileLoader?.task ?: return false
        val factor = taskScale()
        if (factor == 0f) return false
        val origin = focusPoint
        val section = task.handleTouch(((x - origin.x) / factor).toInt(), ((y - origin.y) / factor).toInt())
            ?: return false
        touchListener?.onSectionTouched(section, x, y)
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val loader = tileLoader ?: return
        val task = loader.task
        val factor = taskScale()
        if (!task.isReady || factor == 0f) return
        val origin = focusPoint
        canvas.save()
        canvas.translate(origin.x, origin.y)
        canvas.scale(factor, factor)
        val activated = task.getActivatedGroup()
        for (group in task.sectionGroupSet) {
            for (section in group.sectionList) {
                if (section == null) continue
                if (task.isSectionExecuted(section)) {
                    fillPaint.color = group.delegateColor
                    fillPaint.alpha = (255 * animationProgress).toInt()
                    canvas.drawPath(section.path, fillPaint)
                } else if (group.id == activated) {
                    canvas.drawPath(section.path, loader.highlightPaint)
                }
            }
        }
        for (group in task.sectionGroupSet) {
            for (section in group.sectionList) {
                if (section == null || task.isSectionExecuted(section)) continue
                val label = section.labelPos
                // Numbers too small to read at this zoom are left out.
                if (label.radius * factor < loader.groupIdRadius) continue
                loader.labelPaint.textSize = label.radius.toFloat()
                canvas.drawText(group.id.toString(), label.x.toFloat(), label.y + label.radius / 3f, loader.labelPaint)
            }
        }
        canvas.restore()
    }
}
