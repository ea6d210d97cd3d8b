/*
 * Draws a progress overlay with a centered percentage over a background image until progress
 * reaches 100, at which point drawing passes back to BaseProgressImageView. Each frame draws the
 * background into an offscreen bitmap and paints the filled part there with SRC_ATOP, so only
 * pixels the background covers get tinted. The result is then copied to the screen and the
 * percentage is drawn on top. Flags in FeatureFlags2 pick the fill color, the text color and the
 * fill shape. The offscreen bitmap, its canvas and the decoded background are created on the first
 * frame that has a nonzero size.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.BaseProgressImageView
import com.ixvonix.lib.FeatureFlags2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.math.absoluteValue

open class ProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseProgressImageView(context, attrs, defStyleAttr) {


    private var cacheBitmap: Bitmap? = null
    private var cacheCanvas: Canvas? = null
    private var progressBackground: Bitmap? = null

    /**
     * The placeholder 10f is replaced in init by a value measured from textPaint.
     */
    private var textBaseline = 10f

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val progressColor = if (FeatureFlags2.isFastPath()) "#5DD027" else if (FeatureFlags2.isPushNotifications()) "#56FFEB" else "#A2E182"
        color = Color.parseColor(progressColor)
        // SRC_ATOP paints only where the destination already has pixels and keeps the
        // destination's alpha, so the fill takes the shape of the background image.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private val bounds = Rect()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // The size is 10 scaled pixels rounded up by half; for example, a scaledDensity of 3 gives
        // 30.5 px.
        textSize = resources.displayMetrics.scaledDensity * 10 + 0.5f

        color = if (FeatureFlags2.isAdsEnabled()) Color.parseColor("#333333") else Color.WHITE

        textAlign = Paint.Align.CENTER
        setShadowLayer(5f, 0f, 0f, Color.parseColor("#EEEEEE"))
    }

    /**
     * This is the largest square centered in the view, computed on first use from the size at that
     * moment and kept afterwards. For example, a 200x120 view gives cx 100, cy 60 and radius 60,
     * so RectF(40, 0, 160, 120).
     */
    private val oval by lazy {
        val cx = width / 2f
        val cy = height / 2f

        val radius = if (cx <= cy) cx else cy

        RectF(cx - radius, cy - radius, cx + radius, cy + radius)
    }


    init {
        // Ascent is negative and descent positive, so for ascent -28 and descent 7 this gives 21 /
        // 2 = 10.5. Drawing the baseline that far below the center centers the glyphs vertically.
        textBaseline = ((textPaint.ascent() + textPaint.descent()).absoluteValue / 2)
    }

    final override fun onDraw(canvas: Canvas?) {

        if (progress == 100) {
            super.onDraw(canvas)
            return
        }

        if (cacheBitmap == null) {
            // Bitmap.createBitmap throws on a zero dimension, so a frame drawn before layout is
            // skipped.
            if (width == 0 || height == 0) {
                return
            }
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            cacheCanvas = Canvas(cacheBitmap!!)
            progressBackground = BitmapFactory.decodeResource(resources, R.drawable.tag_progress_bg)
        }

        // The background is scaled into bounds, which onSizeChanged sets to the full view size.
        cacheCanvas?.drawBitmap(progressBackground!!, null, bounds, bitmapPaint)

        when {
            FeatureFlags2.isFastPath() -> {
                // The bar fills from the left; for example, width 200 at progress 40 fills x from
                // 0 to 80.
                cacheCanvas?.drawRect(0f, 0f, width * (progress / 100f), height.toFloat(), progressPaint)
            }
            FeatureFlags2.isAdsEnabled() -> {
                // The pie starts at -90 degrees, which is the top, and sweeps clockwise progress *
                // 3.6 degrees, so progress 25 covers 90 degrees.
                cacheCanvas?.drawArc(oval, -90f, progress * 3.6f, true, progressPaint)
            }
            else -> {
                // The bar fills from the right; for example, width 200 at progress 40 fills x from
                // 120 to 200.
                cacheCanvas?.drawRect(width * (1 - (progress / 100f)), 0f, width.toFloat(), height.toFloat(), progressPaint)
            }
        }

        canvas?.drawBitmap(cacheBitmap!!, 0f, 0f, bitmapPaint)

        // save and restore keep the translate to the center from affecting later drawing; with
        // CENTER alignment, x = 0 centers the text horizontally.
        canvas?.save()
        val percentage = context.getString(R.string.n_percentage, progress)
        canvas?.translate(width / 2f, height / 2f)
        canvas?.drawText(percentage, 0f, textBaseline, textPaint)
        canvas?.restore()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bounds.set(0, 0, w, h)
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
