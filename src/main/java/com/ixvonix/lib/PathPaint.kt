package com.ixvonix.lib

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

/**
 * One path of a contour SVG with its paints. A fill or stroke the SVG leaves out ("none" or
 * absent) gets the other style, so the renderer's style checks skip it. translate and scale place
 * the path for drawing; the source path is kept as read.
 */
class PathPaint(private val source: Path, val fillPaint: Paint, val strokePaint: Paint) {
    val path: Path = Path(source)
    private val matrix = Matrix()
    private var dx = 0f
    private var dy = 0f
    private var factor = 1f

    fun translate(x: Float, y: Float) {
        dx = x
        dy = y
        update()
    }

    fun scale(scale: Float) {
        factor = scale
        update()
    }

    private fun update() {
        matrix.setScale(factor, factor)
        matrix.postTranslate(dx, dy)
        source.transform(matrix, path)
    }
}
