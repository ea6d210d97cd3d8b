/*
 * Draws revealBitmap on top of the image content, then erases a circle from both. Inside the
 * circle the view is transparent, so whatever lies behind it shows through. Callers set
 * revealBitmap, offsetX/offsetY, revealPoint and revealRadius, and onDraw reads them on each
 * redraw. This class sets only the animator's interpolator and end listener and never changes
 * revealRadius itself. When revealAnimator ends, or reset is called, the view is hidden and the
 * bitmap is recycled and dropped.
 */
package com.norsalix.art.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.ixvonix.lib.AppLogger
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class PaintingRevealImageView : AppCompatImageView {
    /**
     * Once assigned, the view owns this bitmap: onAnimationEnd and reset recycle it, so callers
     * must not draw it anywhere afterwards.
     */
    var revealBitmap: Bitmap? = null
    var offsetX = 0f
    var offsetY = 0f
    /**
     * Radius in view pixels around revealPoint. With 0, nothing is erased and the bitmap covers
     * the image completely.
     */
    var revealRadius = 0f
    var maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    /**
     * CLEAR mode zeroes every pixel under the shape, including alpha. The colour set here has no
     * visible effect.
     */
    val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    val revealAnimator = ValueAnimator().apply {
        interpolator = AccelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Hides the view, then recycles the bitmap and nulls it so onDraw stops drawing it.
            // The same listener runs for a cancel too, because cancelling a running ValueAnimator
            // also reports an end.
            override fun onAnimationEnd(animation: Animator) {
                this@PaintingRevealImageView.visibility = View.GONE
                revealBitmap?.recycle()
                revealBitmap = null
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }
    val revealPoint = PointF()

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // A software layer gives the view its own buffer. CLEAR then erases only this view's
        // pixels, both the bitmap and the image from super.onDraw, rather than whatever is drawn
        // beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun reset() {
        clearAnimation()
        // If the animator is running, cancel triggers onAnimationEnd, which already hides the view
        // and recycles the bitmap. The null-safe lines below then find nothing left to recycle.
        revealAnimator.cancel()
        visibility = View.GONE
        revealBitmap?.recycle()
        revealBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLogger.log(
                "PaintingRevealImageView",
                "onDraw revealPoint.x ${revealPoint.x}, revealPoint.y ${revealPoint.y}, radius $revealRadius"
        )
        // A local copy keeps the null check and the draw on the same reference.
        val bitmap = revealBitmap
        if (bitmap != null) {
            // Drawn after the image content, so it covers it. The circle drawn next uses view
            // coordinates, not bitmap coordinates, so offsetX/offsetY do not shift the hole.
            canvas.drawBitmap(bitmap, offsetX, offsetY, maskPaint)
            canvas.drawCircle(revealPoint.x, revealPoint.y, revealRadius, clearPaint)
        }
    }

    /**
     * Each touch event goes to DetectTouchUtils.viewOnTouch first. The superclass result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring always falls through to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
