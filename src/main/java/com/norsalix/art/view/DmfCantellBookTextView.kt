package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.FontHelper

/** A text in the app's display face, dmf-cantell-book. */
class DmfCantellBookTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        typeface = FontHelper.getTypeface(context, "dmf-cantell-book.ttf")
    }
}
