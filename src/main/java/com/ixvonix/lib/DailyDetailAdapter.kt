/*
 * Shows daily painting tasks as a grid of `columns` cells, keeping only tasks whose
 * beforeOrToday() is true and padding each month with null cells so the cells after the first item
 * fill whole rows before a new month starts. updateTaskList builds the items list, getItemViewType
 * picks a holder from it (1 for a first item dated today, 2 for a dated task, 0 for padding), and
 * bindTaskView fills in the day and month labels. The shownDates set is handed by reference to
 * every DateViewHolder, which adds the positions where a month label was shown.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief
import java.util.Calendar
import kotlin.math.roundToInt

class DailyDetailAdapter(context: Context, private val columns: Int) :
    PaintingTaskListAdapter(context, false, false, false, false, true, 0, false, 0, null, false) {
    /**
     * Backing list for the grid; null entries are padding cells added between months, never tasks.
     */
    private val items = mutableListOf<PaintingTaskBrief?>()

    /**
     * Adapter positions whose month label was shown; the same set instance is shared by every
     * DateViewHolder.
     */
    private val shownDates = mutableSetOf<Int>()

    override fun isStaggered(): Boolean {
        return false
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                TodayViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_today, parent, false),
                    itemListener)
            }
            2 -> {
                DateViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_item, parent, false),
                    itemListener, shownDates)
            }
            else -> {
                // View type 0 (null padding) reuses the dated item layout, but EmptyViewHolder
                // hides its root view.
                EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_module_daily_detail_item, parent, false),
                        itemListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can become the today cell; an item lacking a year, month or day falls
        // through to the normal rule below.
        if (position == 0) {
            // the first item gets the "today" layout when its date is the current date
            val isToday = getItem(0)?.let { item ->
                val year = item.dateYear?.toInt() ?: return@let false
                val month = item.dateMonth?.toInt() ?: return@let false
                val day = item.dateDay?.toInt() ?: return@let false
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from 0, so a task month of 5 matches when MONTH returns 4.
                year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1 &&
                        day == calendar.get(Calendar.DAY_OF_MONTH)
            } ?: false
            if (isToday) {
                return 1
            }
        }
        // Padding cells and out-of-range positions give type 0; every other item gives type 2.
        return if(getItem(position) == null) {
            0
        } else {
            2
        }
    }

    override fun bindTaskView(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindTaskView(viewHolder, position)
        when (viewHolder) {
            is TodayViewHolder -> {

            }
            is DateViewHolder -> {
                // From position 2 on, the month label shows only when the month differs from the
                // cell before; positions 0 and 1 always try to show it. A padding cell before a
                // new month has a null item, so its null month differs and the label shows.
                val shouldShowMonth: Boolean =
                        if (position >= 2) {
                            getItem(position)?.dateMonth != getItem(position - 1)?.dateMonth
                        } else {
                            true
                        }
                val month = getItem(position)?.dateMonth
                val day = getItem(position)?.dateDay
                // A missing month or day hides both labels, including a month label that
                // shouldShowMonth would have shown.
                if (month == null || day == null) {
                    viewHolder.dateLabel.visibility = View.GONE
                    viewHolder.monthLabel.visibility = View.GONE
                } else {
                    if (!day.isBlank()) {
                        viewHolder.dateLabel.text = day
                        viewHolder.dateLabel.visibility = View.VISIBLE
                    } else {
                        viewHolder.dateLabel.visibility = View.GONE
                    }
                    if (shouldShowMonth) {
                        try {
                            // The position is recorded before the label lookup, so it stays in the
                            // shared set even when that lookup fails.
                            viewHolder.recordedPositions.add(viewHolder.position)
                            // Month strings count from 1: "3" reads entry 2 of the month array; a
                            // non-numeric month or an index outside the array lands in the catch
                            // and hides the label.
                            val monthIndex = month.toInt() - 1
                            viewHolder.monthLabel.text =
                                    viewHolder.itemView.context.resources.getStringArray(R.array.month)[monthIndex]
                            viewHolder.monthLabel.visibility = View.VISIBLE
                        } catch (ex: Exception) {
                            viewHolder.monthLabel.visibility = View.GONE
                        }
                    } else {
                        viewHolder.monthLabel.visibility = View.GONE
                    }
                }
            }
            is EmptyViewHolder -> {
            }
        }
    }

    override fun updateTaskList(originList: List<PaintingTaskBrief>) {
        super.updateTaskList(originList)
        // Rebuilt from scratch on every call, so earlier tasks and padding never carry over.
        items.clear()
        originList.forEachIndexed { index, paintingTaskBrief ->
            if(paintingTaskBrief.beforeOrToday()) {
                // The first kept task is added as is, with no padding before it.
                if(items.isEmpty()) {
                    items.add(paintingTaskBrief)
                } else {
                    // Index is at least 1 here because an earlier element was already kept; the
                    // comparison is with the element just before in originList, whether or not
                    // beforeOrToday kept it.
                    if(originList[index - 1].dateMonth != paintingTaskBrief.dateMonth) {
                        // pad the last row of the previous month with empty cells
                        for (i in 0 until (columns - (items.size - 1) % columns) % columns) {
                            items.add(null)
                        }
                    }
                    items.add(paintingTaskBrief)
                }
            }
        }
        // Full refresh, since positions and view types can all shift after the rebuild.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): PaintingTaskBrief? {
        // Any out-of-range position, negative or past the end, returns null instead of throwing,
        // and callers treat null as a padding cell.
        return try {
            items[position]
        } catch (ex: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Holder for the today cell: init shows the today badge, tints the preview card with the
     * module colour and sets 4 dp margins on every side of the preview container.
     */
    private class TodayViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?) :
        PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        private val itemLayout = view.findViewById<View>(R.id.layout_item)

        init {
            val contentContainer = view.findViewById<CardView>(R.id.card_preview_container)
            val previewCard = view.findViewById<CardView>(R.id.preview_card)
            val todayLabel = view.findViewById<AppCompatImageView>(R.id.iv_today_label)
            val nameView = view.findViewById<AppCompatTextView>(R.id.tv_countdown_time_name)
            val countdownView = view.findViewById<AppCompatTextView>(R.id.tv_countdown_time_value)
            todayLabel.visibility = View.VISIBLE
            previewCard.setCardBackgroundColor(ContextCompat.getColor(view.context, R.color.module_daily_color))
            // Margins are applied only when the layout contains the preview container.
            contentContainer?.also {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(DisplayUtils.dp(4f).roundToInt(), DisplayUtils.dp(4f).roundToInt(), DisplayUtils.dp(4f).roundToInt(), DisplayUtils.dp(4f).roundToInt())
                it.layoutParams = params
            }
        }

        /**
         * Left empty, so this cell displays no progress and no video ad state.
         */
        override fun showProgress(progress: Int, id: Int, isJigsawMode: Boolean) {
        }

        override fun showVideoAd(showVideoAd: Boolean) {
        }

    }

    /**
     * Holder for a dated task; exposes the day and month labels to bindTaskView and keeps a
     * reference to the adapter's shownDates set.
     */
    private class DateViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?, val recordedPositions: MutableSet<Int>) :
        PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        val dateLabel = view.findViewById<AppCompatTextView>(R.id.tv_date_label)
        val monthLabel = view.findViewById<AppCompatTextView>(R.id.tv_month)

        override fun showProgress(progress: Int, id: Int, isJigsawMode: Boolean) {
        }
    }

    private class EmptyViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?) :
        PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        init {
            // Padding cells hide their root view once at creation, and bindTaskView adds nothing
            // for them.
            view.visibility = View.GONE
        }

    }
}
