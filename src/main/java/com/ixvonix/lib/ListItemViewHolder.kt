package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row whose click the shared view dispatcher hands to its listener (ViewClickDispatcher). */
class ListItemViewHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onItemClick()
    }

    init {
        itemView.setOnClickListener(ViewClickDispatcher(this, 19))
    }
}
