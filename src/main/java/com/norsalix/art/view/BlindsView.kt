/*
 * Reveals imageBitmap through blind-like strips. Each draw builds a mask of leafCount strips, each
 * filled to ratio percent, then composites the image with that mask using mode. Only setting ratio
 * triggers a redraw; changing the other fields needs an invalidate from the caller.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.math.ceil

@SuppressLint("DrawAllocation")
class BlindsView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var orientation = 0

    var imageBitmap: Bitmap? = null

    var ratio = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()

    var leafCount = 6


    var mode: PorterDuff.Mode = PorterDuff.Mode.DST_IN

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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val image = this.imageBitmap ?: return
        val w = measuredWidth
        val h = measuredHeight

        canvas.drawColor(0)

        // The mask is rebuilt on every draw at the view's measured size. The paint starts opaque,
        // so the strips are solid.
        val bitmap = Bitmap.createBitmap(w, h, image.config)
        val canvas2 = Canvas(bitmap)
        for (i in 0 until leafCount) {
            if (orientation == 0) {
                // Strip width is rounded up so the strips cover the whole width. For example, w
                // 600 with 6 leaves gives strips 100 wide; ratio 40 fills x 560..600 for i 0 and
                // 460..500 for i 1, so each strip grows leftwards from its right edge.
                val width = ceil(w * 1f / leafCount).toInt()
                val rect = RectF(
                    (w - width * i - width * ratio / 100).toFloat(),
                    0f,
                    (w - width * i).toFloat(),
                    h.toFloat()
                )
                canvas2.drawRect(rect, paint)
            } else {
                // Same scheme vertically: each strip fills upwards from its bottom edge.
                val height = ceil(h * 1f / leafCount).toInt()
                val rect = RectF(
                    0f,
                    (h - height * i - height * ratio / 100).toFloat(),
                    w.toFloat(),
                    (h - height * i).toFloat()
                )
                canvas2.drawRect(rect, paint)
            }

        }

        val count = canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), null, Canvas.ALL_SAVE_FLAG)

        val srcRect = Rect(0, 0, image.width, image.height)
        // The image is scaled to the view width, keeping its aspect ratio and anchored at the top.
        // For example, a 200 by 100 image in a 600-wide view lands in 600 by 300.
        val dstRect = Rect(0, 0, w, w * image.height / image.width)

        canvas.drawBitmap(image, srcRect, dstRect, paint)

        // With the default DST_IN, the image survives only where strips were drawn, so ratio 0
        // hides it and 100 shows all of it.
        paint.xfermode = PorterDuffXfermode(mode)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        paint.xfermode = null

        canvas.restoreToCount(count)

    }

}
