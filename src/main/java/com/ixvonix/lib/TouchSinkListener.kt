package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Picture detail: a touch on the dialog's background goes no further; it closes the keyboard a
 * greeting card's message opened.
 */
class TouchSinkListener(private val activity: Activity, private val dialog: TaskDetailDialog) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val editText = dialog.leaveMessageEditText
        if (editText != null && event.action == MotionEvent.ACTION_DOWN) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
        return true
    }
}
