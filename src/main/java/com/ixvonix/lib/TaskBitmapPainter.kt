package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section

/**
 * Repaints a finished task region by region at a given width: it starts from the contour picture
 * (a blank page for blind tasks, whose contour stays hidden) and copies each region, in the order
 * asked, from the finished picture. The finish screen plays it as the tile animation and the
 * video export records each step.
 */
class TaskBitmapPainter(private val task: PaintingTask, private val size: Int, private val isBlind: Boolean) {
    var bitmap: Bitmap? = null
        private set
    private var canvas: Canvas? = null
    private val sections = HashMap<Int, Section>()
    private val scale = size.toFloat() / task.getWidth()
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    fun prepare(context: Context) {
        val width = size
        val height = Math.max(1, Math.round(task.getHeight() * scale))
        val page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pageCanvas = Canvas(page)
        pageCanvas.drawColor(Color.WHITE)
        if (!isBlind) {
            BitmapFactory.decodeFile(task.getContourImagePath(context))?.let { contour ->
                pageCanvas.drawBitmap(contour, null, Rect(0, 0, width, height), paint)
                contour.recycle()
            }
        }
        for (group in task.sectionGroupSet) {
            for (section in group.sectionList) {
                if (section != null) sections[section.id] = section
            }
        }
        bitmap = page
        canvas = pageCanvas
    }

    /** Copies one region from the finished picture; answers the page, or null before prepare or without the region. */
    fun drawSection(sectionId: Int, finished: Bitmap?): Bitmap? {
        val page = bitmap ?: return null
        val pageCanvas = canvas ?: return null
        val section = sections[sectionId] ?: return null
        if (finished == null || finished.isRecycled) return null
        val clip = Path(section.path)
        clip.transform(Matrix().apply { setScale(scale, scale) })
        pageCanvas.save()
        pageCanvas.clipPath(clip)
        pageCanvas.drawBitmap(finished, null, Rect(0, 0, page.width, page.height), paint)
        pageCanvas.restore()
        return page
    }

    /** Copies one region and adds the page to the video; false when nothing was drawn. */
    fun drawSectionFrame(encoder: VideoEncoder, sectionId: Int, finished: Bitmap?): Boolean {
        val page = drawSection(sectionId, finished) ?: return false
        encoder.addFrame(page)
        return true
    }

    fun release() {
        canvas = null
        bitmap?.recycle()
        bitmap = null
        sections.clear()
    }
}
