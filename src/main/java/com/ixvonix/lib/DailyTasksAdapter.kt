/*
 * Drives a daily-tasks list made of a today card at the top, month label rows (items with an empty
 * id), date cells, and hidden rows for null items. getItemViewType picks a view type from the
 * position, the item's id and feature flags. onCreateViewHolder inflates the matching holder, and
 * bindTaskView fills it after the base class has bound it. Clicking a month label adds its month
 * to monthEntries or removes it, then rebuilds the list from pagedTasks through ShownDateFilter,
 * so the days of folded months drop out. checkedDates decides which date cells show a lock and
 * progress.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.animation.doOnEnd
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.BlindsView
import java.util.Calendar

class DailyTasksAdapter(activity: FragmentActivity) :
    PaintingTaskListAdapter(activity, false, false, false, false, true, 0, false, 0, null, false) {

    companion object {
        /**
         * Shown in the today card when the item has no tips text of its own.
         */
        private const val TIPS_DEFAULT = "The greatest test of courage on earth is to bear defeat without losing heart."
        private const val ZERO_INDEX = 0
    }

    private val activityContext: Context = activity
    /**
     * Each pair is a month label's date and its month value. A month is folded while some pair has
     * that month as its second element. Lookups match only on the second element, and the set
     * keeps insertion order.
     */
    val monthEntries = LinkedHashSet<Pair<String, String>>()
    /**
     * Dates compared against each item's date. A date cell whose date is missing here, null
     * included, is shown as locked and never shows progress.
     */
    var checkedDates = ArrayList<String>()
    /**
     * Read on the first month label bind and reused for every label after that.
     */
    private val currentYear by lazy { Calendar.getInstance().get(Calendar.YEAR) }

    override fun isStaggered(): Boolean = false

    /**
     * The order of checks matters. With event batching on, position 0 is the today card only if
     * its id is non-empty, so an empty id there falls through to a month label. With batching off,
     * position 0 is the today card unless diagnostics is on, in which case it is typed like any
     * other row. A null item fails the id checks and becomes 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (FeatureFlags2.isEventBatching() && position == ZERO_INDEX && getItem(position)?.id?.isNotEmpty() == true) || (!FeatureFlags2.isEventBatching() && position == ZERO_INDEX && !FeatureFlags2.isDiagnosticsOn()) -> 1 // today work
            (position < itemCount && getItem(position)?.id?.isEmpty() == true) -> 3 // month label
            getItem(position) == null -> 0// empty view
            else -> 2 // date
        }
    }

    /**
     * Type 1 uses the colorize holder when the tablet UI flag is on and the plain today holder
     * otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                if (FeatureFlags2.isTabletUi()) {
                    val itemView = LayoutInflater.from(activityContext)
                        .inflate(R.layout.layout_colorize_daily_detail_today, parent, false)
                    ColorizeViewHolder(activityContext, itemView, itemListener)
                } else {
                    val itemView = LayoutInflater.from(activityContext)
                        .inflate(R.layout.layout_daily_detail_today, parent, false)
                    TodayViewHolder(activityContext, itemView, itemListener)
                }
            }

            2 -> {
                val itemView = LayoutInflater.from(activityContext)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                DateViewHolder(itemView, itemListener)
            }

            3 -> {
                val itemView = LayoutInflater.from(activityContext)
                    .inflate(R.layout.layout_daily_month_item, parent, false)
                MonthViewHolder(itemView, itemListener)
            }

            else -> {
                // Covers type 0. It reuses the date cell layout, but EmptyViewHolder hides the
                // view as soon as it is built.
                val itemView = LayoutInflater.from(activityContext)
                    .inflate(R.layout.layout_module_daily_detail_item, parent, false)
                EmptyViewHolder(itemView, itemListener)
            }
        }
    }

    override fun bindTaskView(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first, so the holder-specific code below overrides what it set.
        super.bindTaskView(holder, position)
        if (holder is TodayViewHolder) {
            val item = getItem(position)
            val month = item?.dateMonth.orEmpty()
            val date = getItem(position)?.dateDay.orEmpty()

            // Month and day are written only when both are present and diagnostics is off.
            // Otherwise these views keep whatever the layout or an earlier bind left in them.
            if (month.isNotEmpty() && date.isNotEmpty() && !FeatureFlags2.isDiagnosticsOn()) {
                try {
                    // dateMonth is 1-based. For example, "3" becomes index 2 of the month array. A
                    // non-numeric value or one out of range throws, and the catch hides the month
                    // text.
                    val monthStr = month.toInt() - 1
                    holder.monthText?.text = holder.itemView.context.resources.getStringArray(R.array.month)[monthStr]
                    holder.monthText?.visibility = View.VISIBLE
                    holder.dateText?.text = date
                } catch (e: Exception) {
                    holder.monthText?.visibility = View.GONE
                }
            }

            val text = getItem(position)?.todayTipsText ?: TIPS_DEFAULT
            holder.tipsText?.text = text

            // Listeners are attached only once the item is loaded. The card and the play icon both
            // open the task with the same arguments.
            getItem(position)?.let { bean ->
                holder.contentView.setOnClickListener { openTask(holder, bean, position) }
                holder.playIcon?.setOnClickListener { openTask(holder, bean, position) }
                // The calendar icon is non-null only when the layout has an iv_calendar view.
                holder.calendarIcon?.setOnClickListener(ActionClickListener(this@DailyTasksAdapter, 10))
            }
        }
        // show colorize view
        else if (holder is ColorizeViewHolder) {
            getItem(position)?.let { bean ->
                val ctx = activityContext
                // The timer is lazy, so each holder keeps one instance; it starts when first
                // made and runs on to midnight through later binds.
                if (!holder.countdownTimer.isInitialized()) holder.countdownTimer.value.start()

                // Stores the id of the daily item whose gift has been opened. When it equals this
                // item's id, the gift layer stays hidden.
                val preference = ctx.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                val todayId = preference.getString("prefColorizeDailyTodayID", "") ?: ""

                // Scales the gift text from 1 to 1.1 and back over 500 ms, with one repeat. A new
                // animator is made and started on every bind.
                ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
                    addUpdateListener {
                        holder.openGiftText.scaleX = it.animatedValue as Float
                        holder.openGiftText.scaleY = it.animatedValue as Float
                    }
                    addListener(DelayedAnimatorStarter(holder, this))
                    repeatCount = 1
                    duration = 500
                }.start()

                // The gift layer, including the blinds, shows only while today's id is not yet
                // stored.
                if (todayId != bean.id) {
                    holder.openGiftText.visibility = View.VISIBLE
                    holder.timeText.visibility = View.VISIBLE
                    holder.guideView.visibility = View.VISIBLE
                    holder.blindsView.visibility = View.VISIBLE
                } else {
                    holder.openGiftText.visibility = View.GONE
                    holder.timeText.visibility = View.GONE
                    holder.guideView.visibility = View.GONE
                    holder.blindsView.visibility = View.GONE
                }

                // The opening click is attached only while the gift is unopened. The blinds stay
                // visible until the reveal animation ends.
                if (todayId != bean.id) {
                    holder.openGiftText.visibility = View.VISIBLE
                    holder.timeText.visibility = View.VISIBLE
                    holder.guideView.visibility = View.VISIBLE
                    holder.openGiftText.setOnClickListener {
                        // Opening the gift records today's id and draws the picture in through
                        // the blinds.
                        preference.edit().putString("prefColorizeDailyTodayID", bean.id).apply()
                        holder.openGiftText.visibility = View.GONE
                        holder.timeText.visibility = View.GONE
                        holder.guideView.visibility = View.GONE
                        // Runs from 0 to 100 over one second, and the blinds are hidden once it
                        // ends.
                        ValueAnimator.ofInt(0, 100).apply {
                            addUpdateListener(AnimationUpdateListener2(holder, 2))
                            doOnEnd { holder.blindsView.visibility = View.GONE }
                            duration = 1000
                        }.start()
                    }
                }

                holder.contentView.setOnClickListener(MultiActionClickListener(11, bean, holder))
            }
        } else if (holder is DateViewHolder) {
            getItem(position)?.let { bean ->
                val month = bean.dateMonth
                val day = bean.dateDay
                // lockIcon is null unless diagnostics is on, so outside diagnostics this has no
                // effect.
                val isLock = !checkedDates.contains(bean.date)
                holder.lockIcon?.visibility = if (isLock) View.VISIBLE else View.GONE
                if (FeatureFlags2.isDiagnosticsOn()) holder.animationView?.visibility = if (!isLock) View.VISIBLE else View.GONE

                // The day is shown only when both month and day are non-null and the day is not
                // blank. A date cell never shows its month text.
                if (month != null && day != null) {
                    if (!day.isBlank()) {
                        holder.dateLabelText.text = day
                        holder.dateLabelText.visibility = View.VISIBLE
                    } else {
                        holder.dateLabelText.visibility = View.GONE
                    }
                    holder.monthText.visibility = View.GONE
                } else {
                    holder.dateLabelText.visibility = View.GONE
                    holder.monthText.visibility = View.GONE
                }

                // Progress shows only under diagnostics, for a checked date with an execute
                // status. For example, a checked date at 40 shows "40%". A checked date at 0 or
                // 100, or any locked date, shows the day label instead. In the "40%" case the day
                // label keeps the visibility set above.
                if (FeatureFlags2.isDiagnosticsOn() && bean.executeStatus != ExecuteStatus.None) {
                    val percentage = bean.percentage
                    if (!checkedDates.contains(bean.date)) {
                        holder.progressText?.visibility = View.GONE
                        holder.dateLabelText.visibility = View.VISIBLE
                    } else if (percentage < 100 && percentage > 0) {
                        holder.progressText?.visibility = View.VISIBLE
                        holder.progressText?.text = "${percentage}%"
                    } else {
                        holder.progressText?.visibility = View.GONE
                        holder.dateLabelText.visibility = View.VISIBLE
                    }
                } else {
                    holder.progressText?.visibility = View.GONE
                    holder.dateLabelText.visibility = View.VISIBLE
                }
            }
        } else if (holder is MonthViewHolder) {
            // Guards getItem against positions outside the current list.
            if (position in 0 until itemCount) {
                val month = getItem(position)?.dateMonth.orEmpty()
                val year = currentYear
                if (month.isEmpty()) {
                    holder.monthText.visibility = View.GONE
                } else {
                    try {
                        val r = holder.itemView.context.resources
                        val m = r.getStringArray(R.array.month)[month.toInt() - 1]
                        // Under diagnostics or mediaPlayback the label gets the year appended. For
                        // example, month "3" becomes the third array entry, a space, then
                        // currentYear.
                        holder.monthText.text = if (FeatureFlags2.isDiagnosticsOn() || FeatureFlags.mediaPlayback) "$m $year" else m
                        holder.monthText.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        holder.monthText.visibility = View.GONE
                    }
                }

                if (FeatureFlags2.isEventBatching()) {

                    val monthItems = getItem(position)

                    val matchMonthItem = monthItems?.dateMonth
                    // Counts the days of this month in the first list that was kept. With 5 such
                    // days, 2 of them Done, the count reads "2/5". It is computed from pagedTasks,
                    // not from the filtered list on screen, so folding does not change it.
                    val monthList = pagedTasks?.filter { !it.id.isBlank() && it.dateMonth == matchMonthItem }

                    var monthListFinish = 0
                    if (monthList != null) {
                        monthListFinish = monthList.filter { it.executeStatus == ExecuteStatus.Done }.size
                    }
                    val monthListSize = monthList?.size ?: 0

                    holder.countText?.text = "$monthListFinish/$monthListSize"
                    // The selected state marks the month as folded, matching whether it is in
                    // monthEntries.
                    holder.itemView.isSelected = monthItems?.isSelected ?: false

                    // Hides these parts of the month layout when they exist.
                    holder.itemView.findViewById<View?>(R.id.layout_item)?.visibility = View.GONE
                    holder.itemView.findViewById<View?>(R.id.cl_container)?.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        // A month label folds its days away, or back in.
                        val entry = monthEntries.find { it.second == matchMonthItem }
                        // Unfolds the month if an entry for it exists, otherwise folds it by
                        // adding the label's date and month.
                        if (entry != null) monthEntries.remove(entry) else monthEntries.add(monthItems?.date.orEmpty() to matchMonthItem.orEmpty())
                        // Becomes true when the month has just been folded.
                        monthItems?.isSelected = entry == null
                        // Rebuilds from the full kept list. Index 0 and every label always stay,
                        // and days of folded months are removed.
                        pagedTasks?.let { updateTaskList(it.filterIndexed(ShownDateFilter(this@DailyTasksAdapter))) }
                    }
                }
            }
        } else if (holder is EmptyViewHolder) {
            // Nothing to bind
        }
    }

    /**
     * Holds null items, hidden from creation and never bound.
     */
    class EmptyViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?) : PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        init {
            view.visibility = View.GONE
        }
    }

    /**
     * Set only under event batching, and only from the first list submitted. Later submissions
     * leave it alone, so folding always filters the full list.
     */
    var pagedTasks: PagedList<PaintingTaskBrief>? = null

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        super.submitList(pagedList)
        if (FeatureFlags2.isEventBatching() && pagedTasks == null) {
            pagedTasks = pagedList
        }
    }

    class DateViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?) : PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        val dateLabelText = view.findViewById<AppCompatTextView>(R.id.tv_date_label)
        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        var lockIcon: AppCompatImageView? = null
        var progressText: AppCompatTextView? = null

        init {
            if(FeatureFlags2.isDiagnosticsOn()){
                // These views are looked up by name, and only under diagnostics. Otherwise they
                // stay null.
                lockIcon = view.findViewById(view.context.resources.getIdentifier("iv_lock", "id", view.context.packageName))
                progressText = view.findViewById(view.context.resources.getIdentifier("tv_progress", "id", view.context.packageName))
            }
        }

        override fun showProgress(progress: Int, id: Int, isJigsawMode: Boolean) {
            // not used
        }
    }

    class MonthViewHolder(view: View, listener: PaintingTaskListAdapter.ItemActionListener?) : PaintingTaskListAdapter.TaskViewHolder(view, listener, 1000) {
        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        var countText: TextView? = null
        init {
            // The count view only exists in some layouts
            val id = view.context.resources.getIdentifier("tv_count", "id", view.context.packageName)
            // getIdentifier returns 0 when no such id resource exists, and countText then stays
            // null.
            if (id != 0) {
                countText = view.findViewById(id)
            }
        }

    }

    /**
     * Sets 4 dp margins on the preview card. It loads the calendar GIF only when the layout has
     * iv_calendar and the context passes ActivityUtils.isContextValid.
     */
    class TodayViewHolder(context: Context, view: View, listener: PaintingTaskListAdapter.ItemActionListener?) : PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {
        val dateText = view.findViewById<AppCompatTextView>(R.id.tv_date)
        val monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        val tipsText = view.findViewById<AppCompatTextView>(R.id.tv_motto)
        val contentView: View = view.findViewById(R.id.layout_item)
        val playIcon = view.findViewById<AppCompatImageView>(R.id.iv_play)

        var calendarIcon: AppCompatImageView? = null
        init {
            val cardTaskImage: CardView? = view.findViewById(R.id.card_preview_container)
            cardTaskImage?.apply {
                val lp: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                // Converts 4 dp to pixels and rounds the result.
                val margin = DisplayUtils.roundToInt(DensityUtils.dpToPx(4F))
                lp.setMargins(margin, margin, margin, margin)
                layoutParams = lp
            }

            view.context.resources.getIdentifier("iv_calendar", "id", view.context.packageName).also { resId ->
                if (resId != 0) {
                    calendarIcon = view.findViewById(resId)
                    if(ActivityUtils.isContextValid(context)){
                        calendarIcon?.let {
                            Glide.with(context).asGif().load(R.drawable.ic_calendar_animation).into(it)
                        }
                    }
                }
            }

        }

        override fun showProgress(progress: Int, id: Int, isJigsawMode: Boolean) {
            // not used
        }

        override fun showVideoAd(showVideoAd: Boolean) {
            // not used
        }
    }

    private fun openTask(holder: PaintingTaskListAdapter.TaskViewHolder, bean: PaintingTaskBrief, position: Int) {
        // The preview's on-screen position is passed to the listener along with the item and its
        // position.
        val location = IntArray(2).also { holder.ivPreview.getLocationOnScreen(it) }
        itemListener?.onTaskClick(location, bean, position, true, null, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    class ColorizeViewHolder(context: Context, view: View, listener: PaintingTaskListAdapter.ItemActionListener?) : PaintingTaskListAdapter.TaskViewHolder(view, listener, 0) {

        @JvmField
        val callback: PaintingTaskListAdapter.ItemActionListener? = listener
        val openGiftText = view.findViewById<AppCompatTextView>(R.id.tv_open_gift)
        val timeText = view.findViewById<AppCompatTextView>(R.id.tv_time)
        val newImageTipsText = view.findViewById<AppCompatTextView>(R.id.tv_new_image_tips)
        val guideView = view.findViewById<View>(R.id.view_guide)
        val blindsView = view.findViewById<BlindsView>(R.id.view_blinds)
        val giftView = view.findViewById<View>(R.id.view_gift)
        val backgroundView = view.findViewById<View>(R.id.iv_bg)
        @JvmField
        val contentView: View = view.findViewById(R.id.layout_item)

        /**
         * Midnight is taken when the timer is first accessed. Made at 22:30:00, it runs for
         * 5,400,000 ms and ticks once a second.
         */
        val countdownTimer: Lazy<CountDownTimer> = lazy {
            // Counts down to midnight, when today's gift is gone.
            val midnight = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            object : CountDownTimer(midnight.timeInMillis - System.currentTimeMillis(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val s = millisUntilFinished / 1000
                    // Splits the remaining seconds into hours, minutes and seconds. With s = 5399
                    // the text reads "01:29:59".
                    timeText.text = "${formatTwoDigits(s / 3600)}:${formatTwoDigits(s / 60 % 60)}:${formatTwoDigits(s % 60)}"
                }

                override fun onFinish() {
                    // At midnight the countdown text is hidden.
                    timeText.visibility = View.GONE
                }
            }
        }

        init {
            // Returning true consumes every touch on these views, so the views beneath them never
            // receive it.
            blindsView.setOnTouchListener { _, _ -> true }
            giftView.setOnTouchListener { _, _ -> true }
            backgroundView.setOnTouchListener { _, _ -> true }

        }

        // Pads single-digit values with a leading zero
        fun formatTwoDigits(value: Long): String = if (value < 10L) "0$value" else value.toString()

    }

}
