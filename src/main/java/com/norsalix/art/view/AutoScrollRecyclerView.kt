/*
 * A horizontal list that the user cannot drag, but that advances itself one item every four
 * seconds once startAutoScroll is called. The timer it starts is kept in scrollTimer and torn down
 * on detach.
 */
package com.norsalix.art.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Timer
import java.util.TimerTask

class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var scrollTimer: Timer? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel stops future runs and purge drops cancelled tasks from the queue; nulling the
        // field lets the timer be collected.
        scrollTimer?.cancel()
        scrollTimer?.purge()
        scrollTimer = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // 禁止滑动
        return false
    }

    companion object {
        /**
         * The first tick fires immediately (delay 0), then every 4000 ms on the Timer's own
         * thread, which is why each tick posts to the view.
         */
        fun startAutoScroll(view: AutoScrollRecyclerView) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                // Moves on by one item on the main thread.
                override fun run() {
                    view.post {
                        // The cast relies on the LinearLayoutManager set in init; replacing it
                        // with another kind of layout manager would throw here.
                        val manager = view.layoutManager as LinearLayoutManager
                        // Targets the item after the first visible one. For example, if item 3 is
                        // first visible, the list scrolls smoothly to 4.
                        view.smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 1)
                    }
                }
            }, 0L, 4000L)
            view.scrollTimer = timer
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 禁止滑动
        return false
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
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

}
