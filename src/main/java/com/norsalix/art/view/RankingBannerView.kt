/*
 * Builds a ranking banner from an inflated layout and gives its left and right edge masks rounded
 * outer corners. At construction each mask drawable is decoded and then copied through
 * createMaskBitmap, which draws a rounded-rectangle path and composites the source into it with
 * SRC_IN. The copy becomes the mask view's background and the decoded source is recycled. Touches
 * are reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AppUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class RankingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var backgroundView: AppCompatImageView
    private lateinit var titleView: AppCompatTextView
    private lateinit var subtitleView: AppCompatTextView
    private lateinit var updateTimeView: AppCompatTextView
    private lateinit var timeView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ranking_banner, this, true)
        backgroundView = findViewById(R.id.iv_bg)
        val iconView = findViewById<AppCompatImageView>(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        subtitleView = findViewById(R.id.tv_subtitle)
        updateTimeView = findViewById(R.id.tv_update_time)
        timeView = findViewById(R.id.tv_time)
        val leftMaskView = findViewById<AppCompatImageView>(R.id.iv_mask_left)
        val rightMaskView = findViewById<AppCompatImageView>(R.id.iv_mask_right)
        // One radius, converted from 10dp to pixels, is shared by both masks so their corners
        // match.
        val cornerRadius = AppUtils.dpToPx(10f)
        val leftMaskBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.img_ranking_mask_left)
        // The two boolean flags (round the left corners, round the right corners) are mirrored
        // between the left and right masks.
        val createdLMRadiusMask = createMaskBitmap(
            leftMaskBitmap,
            cornerRadius,
            true,
            false
        )
        // The decoded source can be recycled here because createMaskBitmap has already drawn its
        // pixels into a separate bitmap, and only that copy is kept.
        leftMaskBitmap.recycle()
        leftMaskView.background = BitmapDrawable(resources, createdLMRadiusMask)
        val rightMaskBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.img_ranking_mask_right)
        val createdRMRadiusMask = createMaskBitmap(
            rightMaskBitmap,
            cornerRadius,
            false,
            true
        )
        rightMaskBitmap.recycle()
        rightMaskView.background = BitmapDrawable(resources, createdRMRadiusMask)
    }

    /** A copy of bitmap with its left and/or right corners rounded to radius px. */
    private fun createMaskBitmap(bitmap: Bitmap, radius: Float, roundLeft: Boolean, roundRight: Boolean): Bitmap {
        // The output has the source's size and ARGB_8888 format so the pixels outside the rounded
        // path can stay fully transparent.
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val l = if (roundLeft) radius else 0f
        val r = if (roundRight) radius else 0f
        val path = Path()
        // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. For example, roundLeft alone with a radius of 30 gives {30,30,0,0,0,0,30,30},
        // which rounds only the two left corners.
        path.addRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), floatArrayOf(l, l, r, r, r, r, l, l), Path.Direction.CW)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Drawing the path with a default anti-aliased paint lays down an opaque shape that acts
        // as the alpha mask for the next draw.
        canvas.drawPath(path, paint)
        // SRC_IN keeps source pixels only where the canvas already has alpha. The bitmap shows
        // through inside the rounded shape, and the cut corners stay transparent with soft
        // anti-aliased edges.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    /**
     * Touch events are reported to DetectTouchUtils before ConstraintLayout dispatches them.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Measurement is delegated to ConstraintLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
