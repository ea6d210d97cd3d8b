package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

/** The library banner of the Halloween coloring task: hints won and pictures finished. */
class HalloweenColorTaskBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var hintCount = 0
    private var picsCount = 0

    fun setHintCount(count: Int) {
        hintCount = count
        text = resources.getString(R.string.halloween_color_task_progress, picsCount, hintCount)
    }

    fun setPicsCount(count: Int) {
        picsCount = count
        text = resources.getString(R.string.halloween_color_task_progress, picsCount, hintCount)
    }
}
