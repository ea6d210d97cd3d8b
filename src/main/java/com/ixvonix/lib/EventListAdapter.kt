package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.EventItem

/**
 * The rows of an event list: each event shows its banner, name and dates. The type -2 row heads
 * the list: it opens the event store, and its close mark dismisses it; the type -1 row holds the tip; placeholder rows (id
 * "invalid_id") stay blank until the real list arrives and do not react to taps.
 */
class EventListAdapter(val activity: FragmentActivity, val isPuzzle: Boolean) :
    RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    interface ItemClickListener : EventItemListener {
        fun onItemClick(item: EventItem)

        override fun onEventItem(item: EventItem) = onItemClick(item)

        fun onStoreClick() {}

        fun onDismiss() {}
    }

    lateinit var onItemClickListener: ItemClickListener

    @JvmField
    var eventItems: List<EventItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<EventItem>) {
        eventItems = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = eventItems.size

    override fun getItemViewType(position: Int) = eventItems[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EventViewHolder.create(parent)

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = eventItems[position]
        when (item.type) {
            -2 -> {
                // The head row: the store entry across the row, its image a 48-dp square at its start, and at its end
                // a small close mark that dismisses the row.
                (holder.itemView as LinearLayout).orientation = LinearLayout.HORIZONTAL
                holder.banner.maxHeight = DensityUtils.dpToPx(48F).toInt()
                holder.banner.scaleType = ImageView.ScaleType.FIT_START
                holder.banner.setImageResource(R.drawable.ctl_store)
                holder.title.text = "\u00D7"
                holder.title.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holder.title.minWidth = DensityUtils.dpToPx(48F).toInt()
                holder.title.gravity = Gravity.CENTER
                holder.title.textSize = 20F
                holder.title.setOnClickListener { onItemClickListener.onDismiss(); setItems(eventItems - item) }
                holder.itemView.setOnClickListener { onItemClickListener.onStoreClick() }
            }
            -1 -> {
                holder.banner.setImageDrawable(null)
                holder.title.text = item.description ?: ""
                holder.itemView.setOnClickListener(null)
            }
            else -> {
                if (item.id == "invalid_id") {
                    holder.banner.setImageDrawable(null)
                    holder.title.text = ""
                    holder.itemView.setOnClickListener(null)
                } else {
                    holder.bind(item)
                    holder.itemView.setOnClickListener(TypedClickListener(17, this, item))
                }
            }
        }
    }

    /** One event row: its banner, then its name and dates. */
    class EventViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        companion object {
            fun create(parent: ViewGroup): EventViewHolder {
                val row = LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                return EventViewHolder(row)
            }
        }

        // The banner keeps its aspect up to 160 dp tall, so the name below it and the next rows show in the page;
        // in a row of fixed height (the Events tab's 120-dp strips) it takes what the name leaves.
        val banner = AppCompatImageView(row.context).apply {
            adjustViewBounds = true
            maxHeight = DensityUtils.dpToPx(160F).toInt()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val title = AppCompatTextView(row.context)

        init {
            row.addView(banner, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(title)
        }

        fun bind(item: EventItem) {
            val url = item.banner
            if (url != null) ImageLoader.load(banner, url, null) else Glide.with(banner).clear(banner)
            title.text = if (item.startDate.isNotEmpty()) "${item.name ?: ""}  ${item.startDate} - ${item.endDate}" else item.name ?: ""
        }
    }
}
