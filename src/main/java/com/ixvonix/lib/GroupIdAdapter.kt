package com.ixvonix.lib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The colour numbers under the picture, one round swatch per unfinished group. The selected one is
 * ringed and shows how many of its sections are filled; while the list is locked (a locked colour
 * waits for its unlock ad) taps are ignored.
 */
class GroupIdAdapter(private val context: Context) :
    ListAdapter<ColorGroupItem, GroupIdAdapter.GroupViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ColorGroupItem>() {
            override fun areItemsTheSame(oldItem: ColorGroupItem, newItem: ColorGroupItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ColorGroupItem, newItem: ColorGroupItem) = oldItem == newItem
        }
    }

    interface OnGroupClickListener {
        fun onGroupClick(item: ColorGroupItem)
    }

    class GroupViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    var selected: Int = -1
    var locked: Boolean = false
    var groupSectionCount: Int = 0
    var groupExecutedCount: Int = 0
    /**
     * The group whose colour-done burst is playing.
     */
    var activeGroupId: Int = -1
    var onGroupClickListener: OnGroupClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val size = DensityUtils.dpToPx(48f).toInt()
        val label = TextView(context)
        label.layoutParams = RecyclerView.LayoutParams(size, size)
        label.gravity = Gravity.CENTER
        return GroupViewHolder(label)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = getItem(position)
        val isSelected = item.id == selected
        val swatch = GradientDrawable()
        swatch.shape = GradientDrawable.OVAL
        swatch.setColor(item.color)
        if (isSelected) {
            swatch.setStroke(DensityUtils.dpToPx(3f).toInt(), Color.BLACK)
        }
        holder.label.background = swatch
        // Light colours get a dark number, dark colours a white one.
        holder.label.setTextColor(if (Color.luminance(item.color) > 0.5f) Color.BLACK else Color.WHITE)
        holder.label.text = if (isSelected && groupSectionCount > 0) {
            "${item.id}\n$groupExecutedCount/$groupSectionCount"
        } else {
            item.id.toString()
        }
        holder.label.alpha = if (item.isLock || (locked && !isSelected)) 0.5f else 1f
        holder.label.setOnClickListener {
            if (!locked) {
                onGroupClickListener?.onGroupClick(item)
            }
        }
    }
}
