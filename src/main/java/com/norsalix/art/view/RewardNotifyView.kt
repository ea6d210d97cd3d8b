/*
 * A reward notification badge with a flash animation, a reward-count label and an optional
 * card-count label. Init inflates the layout and loads the flash drawable. A failure there is
 * caught and sent to Crashlytics for only a sampled share of occurrences, with the share taken
 * from remote config. During the Halloween purchase interval, the count label gets a themed
 * background. playFlashAnimation starts the frame animation and delays the caller's callback by
 * the animation's total length.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.RandomSource
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class RewardNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {
    private lateinit var flashView: AppCompatImageView
    private lateinit var lightView: AppCompatImageView
    private lateinit var notifyCountView: AppCompatTextView
    private lateinit var cardCountView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reward_notify, this, true)
        // The non-null assertion throws at construction if the layout lacks this id.
        flashView = findViewById<AppCompatImageView>(R.id.iv_notify_flash)!!
        notifyCountView = findViewById<AppCompatTextView>(R.id.tv_notify_count)!!
        lightView = findViewById<AppCompatImageView>(R.id.iv_notify_light)!!
        cardCountView = findViewById<AppCompatTextView>(R.id.tv_card_count)!!
        try {
            flashView.setImageResource(R.drawable.notify_reward_flash)
        } catch (e: Exception) {
            // Only a sampled share of non-fatal errors is reported
            val manager = FirebaseRemoteConfigManager.getInstance()
            val defaultRatio = manager.defaultValues["non_fatal_report_ratio"] as Long
            val reportRatio = manager.getLong(defaultRatio, "non_fatal_report_ratio")
            // A non-positive configured ratio is treated as 100. The ratio is compared with a draw
            // from nextInt(0, 100), so 100 reports whenever the draw is below 100 and 30 only when
            // it is below 30.
            val ratio = (if (reportRatio <= 0L) 100L else reportRatio).toInt()
            if (ratio > RandomSource.Default.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // The count label's background is swapped only during the Halloween purchase interval;
        // otherwise it keeps the layout's default.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            notifyCountView.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_number_halloween,
                context.theme
            )
        }
    }

    fun playFlashAnimation(callback: Runnable?) {
        // If the drawable is not an AnimationDrawable, for example because loading it failed in
        // init, the callback runs at once on the caller's thread.
        val animatable = flashView.drawable as? AnimationDrawable
        if (animatable != null) {
            // Total length is the frame count times the per-frame length resource; for example, 12
            // frames at 50 give a 600 ms delay.
            val duration = animatable.numberOfFrames *
                    resources.getInteger(R.integer.notify_reward_flash_frame_length)
            animatable.start()
            // handler is null while the view is detached, so the callback is then never posted or
            // run.
            callback?.let { handler?.postDelayed(it, duration.toLong()) }
        } else {
            callback?.run()
        }
    }

    fun setCardCountText(count: Int) {
        cardCountView.visibility = View.VISIBLE
        // The count gets an "x" prefix, so 3 shows as "x3".
        cardCountView.text = "x$count"
    }

    fun setNotifyCount(finalCellCount: Int) {
        // Int.MAX_VALUE is a sentinel for an unlimited amount and shows as a single symbol
        // character; any other count is formatted through the add_n string.
        if (finalCellCount == Int.MAX_VALUE) {
            val INFINITY = 8734.toChar()
            notifyCountView.text = INFINITY.toString()
        } else {
            notifyCountView.text = context.getString(R.string.add_n, finalCellCount)
        }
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
