package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.PrefsUtil

/**
 * Follows or unfollows the designer of designerId; the followed ids are kept in the misc prefs.
 */
class SubscribeDesignerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface OnSubscribeClickListener {
        fun onSubscribeClick()
    }

    @JvmField
    var designerId: String = ""
    private var listener: OnSubscribeClickListener? = null

    init {
        setOnClickListener {
            val ids = PrefsUtil.getStringSet(context, KEY).toMutableSet()
            if (!ids.remove(designerId)) ids.add(designerId)
            PrefsUtil.putStringSet(context, KEY, ids)
            refreshState()
            listener?.onSubscribeClick()
        }
    }

    fun setListener(listener: OnSubscribeClickListener?) {
        this.listener = listener
    }

    fun refreshState() {
        isSelected = PrefsUtil.getStringSet(context, KEY).contains(designerId)
        text = if (isSelected) "\u2713" else "+"
    }

    companion object {
        private const val KEY = "pref_subscribed_designers"
    }
}
