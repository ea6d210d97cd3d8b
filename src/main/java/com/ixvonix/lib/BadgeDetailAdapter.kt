package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The badge quest detail list: the badge header at position 0, then the badge's tasks. In local
 * mode (updateTaskList) the header slot shifts the tasks by one.
 */
class BadgeDetailAdapter(
    context: Context,
    fragment: BadgeQuestDetailFragment,
    private val isFromCollection: Boolean
) : PaintingTaskListAdapter(context, spanCount = 2, hasHeader = true, lifecycleOwner = fragment) {

    interface Callback {
        fun onAdRewardClick(count: Int)

        fun onHintRewardClick(count: Int)

        fun onOpenBadgeQuest()

        fun onOpenTaskList()

        fun onClose()
    }

    lateinit var listener: Callback

    /** Shown in the header; null until the badge observer delivers it. */
    var badge: BadgeInfo? = null

    override fun getItemCount(): Int = if (usingPagedList) super.getItemCount() else localItems.size + 1

    override fun getItem(position: Int): PaintingTaskBrief? =
        if (usingPagedList) super.getItem(position) else localItems.getOrNull(position - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 1) return super.onCreateViewHolder(parent, viewType)
        // Rewards and the link to the other badges are offered on the quest page, not when the
        // badge is looked at from the collection.
        return BadgeQuestDetailHeaderViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_badge_quest_detail_header, parent, false),
            !isFromCollection,
            listener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BadgeQuestDetailHeaderViewHolder) {
            badge?.let { holder.bind(it) }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
