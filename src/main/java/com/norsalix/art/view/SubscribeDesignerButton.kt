package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.google.firebase.messaging.FirebaseMessaging
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.SubscribeRequestHandler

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
            // a new follow subscribes this device to the designer's pushes
            if (isSelected) {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { SubscribeRequestHandler(this, designerId).invoke(it) }
            }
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
