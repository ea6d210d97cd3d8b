package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with a progress in percent (0 to 100); a new value redraws it. */
open class BaseProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
}
