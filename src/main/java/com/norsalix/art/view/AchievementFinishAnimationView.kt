/*
 * Shows a one-shot Lottie animation from the achievement_finish_animation.json asset at a fixed
 * square size. It starts when the view is attached to a window and is cancelled when the view is
 * detached.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ixvonix.lib.AppUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class AchievementFinishAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        // A repeat count of 0 plays the animation once, so RESTART only takes effect if the count
        // is raised.
        repeatCount = 0
        repeatMode = LottieDrawable.RESTART
        setCacheComposition(false)
        setAnimation("achievement_finish_animation.json")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true for every event consumes all taps, so views underneath never receive them
        // while this view is on screen.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever super measured with AppUtils.dpToPx(290) on both sides, whatever specs
        // the parent passed.
        setMeasuredDimension(
            AppUtils.dpToPx(290f).toInt(), AppUtils.dpToPx(290f).toInt()
        )
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }
}
