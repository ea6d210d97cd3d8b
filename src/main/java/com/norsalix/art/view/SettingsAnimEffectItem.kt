package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.coloring.book.paint.by.number.sing2.R

/** A choice in the fill-animation settings: the item with id effect_show_thumbnail turns the effect on. */
class SettingsAnimEffectItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val animEffect: Boolean
        get() = id == R.id.effect_show_thumbnail
}
