package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.norsalix.art.model.Section
import java.util.concurrent.Callable

/**
 * Prepares one section for drawing on the renderer's contour bitmap: its path and bounds in
 * contour pixels (task coordinates times the zoom) and a paint that shows the finished picture
 * inside it, or the group's colour when the task has no finished picture. A region bitmap already
 * in the holder is used; otherwise one is decoded into it, so the caller recycles it either way.
 */
class SectionRenderTask(
    private val section: Section,
    private val renderer: PaintingRenderer,
    private val bitmapHolder: ValueHolder<Bitmap>,
    private val zoomX: Float,
    private val zoomY: Float
) : Callable<PaintingRenderer.SectionDrawInfo> {
    override fun call(): PaintingRenderer.SectionDrawInfo {
        val taskBounds = section.regionRect
        val bounds = RectF(taskBounds.left * zoomX, taskBounds.top * zoomY, taskBounds.right * zoomX, taskBounds.bottom * zoomY)
        val path = section.path
        val toContour = Matrix()
        toContour.setScale(zoomX, zoomY)
        toContour.postTranslate(-bounds.left, -bounds.top)
        path.transform(toContour)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val region = bitmapHolder.value ?: renderer.decodeSectionRegion(section)
        bitmapHolder.value = region
        if (region != null) {
            val shader = BitmapShader(region, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // The region is in decoder pixels; stretch it over the section's bounds.
            val fit = Matrix()
            fit.setScale(bounds.width() / region.width, bounds.height() / region.height)
            shader.setLocalMatrix(fit)
            paint.shader = shader
        } else {
            paint.color = renderer.task.getSectionGroupById(section.groupId.toInt())?.delegateColor ?: -1
        }
        return PaintingRenderer.SectionDrawInfo(section, bounds, path, paint)
    }
}
