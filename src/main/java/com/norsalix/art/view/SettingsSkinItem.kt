package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R

/** One skin to pick in the skin settings: its thumbnail, dimmed while not chosen. */
class SettingsSkinItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** 0 the default skin, 1 Halloween, by the item's id in the layout. */
    val skin: Int
        get() = if (id == R.id.skin_halloween) 1 else 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        setImageResource(if (skin == 1) R.drawable.img_settings_skin_halloween else R.drawable.img_settings_skin_default)
        alpha = if (isSelected) 1f else 0.5f
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        alpha = if (selected) 1f else 0.5f
    }
}
