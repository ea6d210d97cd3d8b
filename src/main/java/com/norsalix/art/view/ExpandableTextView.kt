package com.norsalix.art.view

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines until tapped; a tap opens the whole text, another closes it.
 * Texts that fit in the closed lines at showWidth do not react to taps.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Told when a tap opens or closes the text. */
    interface OnExpandCallback {
        fun onExpand()
        fun onCollapse()
    }

    /** Width the text is laid out at to tell whether it fits in the closed lines. */
    var showWidth = 0
    var open = false
        set(value) {
            field = value
            update()
        }
    var onExpandCallback: OnExpandCallback? = null
    private var content: CharSequence = ""

    init {
        setOnClickListener {
            if (!fitsClosed()) {
                open = !open
                onExpandCallback?.let { if (open) it.onExpand() else it.onCollapse() }
            }
        }
    }

    fun setContent(text: String?) {
        content = text ?: ""
        update()
    }

    private fun fitsClosed(): Boolean {
        if (showWidth <= 0) return false
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, showWidth).build()
        return layout.lineCount <= CLOSED_LINES
    }

    private fun update() {
        text = content
        if (open || fitsClosed()) {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = CLOSED_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        const val CLOSED_LINES = 3
    }
}
