package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Passes the touches of a view over a list to the gesture detector that scrolls the list. */
class ScrollTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
