package com.norsalix.art.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.AnimationUpdateListener3
import com.ixvonix.lib.CheckInViewHolder
import com.ixvonix.lib.CoroutineBuilders

/**
 * One day of the check-in calendar. status: 0 a missed day (can be made up), 1 checked in,
 * 2 today, not yet checked in (pulses), 3 a day still to come.
 */
class CheckInDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var dayCount = 0
    var hintRewardCount = 1
    var picRewardCount = 0
    var status = 3
    private val pulse = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(AnimationUpdateListener3(this@CheckInDayView, 4))
    }

    init {
        gravity = Gravity.CENTER
        minWidth = (40 * resources.displayMetrics.density).toInt()
    }

    /** Reads the checked days and today again and shows this day's state. */
    fun refresh() {
        val checked = CoroutineBuilders.getStringSet(context, "pref2022XmasCheckInDaySet")
        val today = CheckInViewHolder.CurrentDayHelper.currentDayOfMonth(context)
        status = when {
            checked.contains(dayCount.toString()) -> 1
            dayCount == today -> 2
            dayCount > today -> 3
            else -> 0
        }
        text = dayCount.toString()
        isSelected = status == 1
        alpha = if (status == 3) 0.5f else 1f
        if (status == 2) {
            pulse.start()
        } else {
            pulse.cancel()
            scaleX = 1f
            scaleY = 1f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (status == 2 && !pulse.isStarted) pulse.start()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
