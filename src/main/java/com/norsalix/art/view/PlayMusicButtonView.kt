/*
 * A compound button that inflates its own layout as children of this ConstraintLayout and keeps a
 * play icon and a loading bar from it. Callers attach a click handler with
 * setButtonOnClickListener, and because both views are public they can swap the icon or show the
 * loading bar directly.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class PlayMusicButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val playMusicIcon: AppCompatImageView
    val loadingBar : ProgressBar

    init {
        // Inflating with attachToRoot set to true makes the layout's views children of this view,
        // so the findViewById lookups below depend on this call running first.
        LayoutInflater.from(context).inflate(R.layout.layout_play_music_button, this, true)
        playMusicIcon = findViewById(R.id.iv_play_music)
        loadingBar = findViewById(R.id.pb_loading_music)
    }

    fun setButtonOnClickListener(listener: OnClickListener) {
        // Only the icon gets the listener, so taps elsewhere on the button do not reach it.
        playMusicIcon.setOnClickListener(listener)
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch event is passed to DetectTouchUtils.viewOnTouch first, and then normal
        // dispatch runs, so the return value is exactly what the superclass returns.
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
