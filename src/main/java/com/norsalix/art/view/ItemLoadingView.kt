package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The small progress shown on a list item while its picture loads. */
class ItemLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.progressBarStyle) :
    ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
