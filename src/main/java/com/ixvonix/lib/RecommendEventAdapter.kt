package com.ixvonix.lib

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.EventItem

/** The events tab's recommendation strip: one banner page per event; a click opens it. */
class RecommendEventAdapter(private val context: Context, private val listener: RecommendAdapterListener) :
    RecyclerView.Adapter<RecommendEventAdapter.BannerHolder>() {

    var items: List<EventItem> = emptyList()

    val eventIds: List<String> get() = items.mapNotNull { it.id }

    class BannerHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder =
        BannerHolder(AppCompatImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        val item = items[position]
        if (CommonHelpers.isContextValid(context)) {
            Glide.with(context).load(item.banner).into(holder.image)
        }
        holder.image.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
