package com.ixvonix.lib

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.EventItem

/** The Events tab's row of earlier card events; a tap goes to itemClickListener. */
class EventItemAdapter(val context: Context?) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: EventItem)
    }

    @JvmField
    var itemClickListener: ItemClickListener? = null

    @JvmField
    var items: List<EventItem> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventListAdapter.EventViewHolder.create(parent)

    override fun onBindViewHolder(holder: EventListAdapter.EventViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener(ClickHandler2(6, this, item))
    }
}
