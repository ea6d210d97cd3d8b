package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.ixvonix.lib.ViewClickDispatcher
import com.norsalix.art.model.HotWord

/** Search words laid out as wrapping chips; a click reports the word's position in the set. */
class MultipleTextViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {
    private var set: List<HotWord> = emptyList()
    var listener: OnMultipleTVItemClickListener? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setSet(set: ArrayList<HotWord>) {
        this.set = set
        updateShow()
    }

    fun setOnMultipleTVItemClickListener(listener: OnMultipleTVItemClickListener) {
        this.listener = listener
    }

    fun updateShow() {
        removeAllViews()
        val pad = (8 * resources.displayMetrics.density).toInt()
        set.forEachIndexed { index, word ->
            val tv = TextView(context)
            tv.text = word.text
            tv.tag = index.toString()
            tv.setPadding(pad, pad / 2, pad, pad / 2)
            tv.setOnClickListener(ViewClickDispatcher(this, 21))
            addView(tv, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    interface OnMultipleTVItemClickListener {
        fun onItemClicked(position: Int)
    }

    companion object {
        const val DEFAULT_VALUES = 0
    }
}
