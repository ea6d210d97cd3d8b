package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/** Hands a view's touches to a gesture detector; kind 2 is the finish screen's wallpaper preview. */
class GestureTouchListener(private val detector: GestureDetector, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
