package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A pager whose swiping can be turned off; taps still reach its pages. */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var pageScrollEnabled = true

    fun setPageScrollEnabled(enabled: Boolean) {
        pageScrollEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pageScrollEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = pageScrollEnabled && super.onTouchEvent(ev)
}
