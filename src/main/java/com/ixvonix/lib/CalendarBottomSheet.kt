/*
 * Shows a full-screen bottom-sheet calendar that opens expanded and lets the user pick a day,
 * which is passed to dateSelectListener. onViewCreated does all the wiring. It bounds the calendar
 * to 2023.1–3028.12, preselects today when in range, and optionally jumps to initialDate. It keeps
 * the month and year headers in sync with paging and the arrow buttons. In sandbox mode it also
 * observes a task ViewModel and fills a badge with the count of finished tasks.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.paintColor.calendarview.weiget.CalendarView
import com.norsalix.art.model.PaintingTaskBriefList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * ClassName:      CalendarBottomSheet
 * 日历弹窗
 */
class CalendarBottomSheet : BottomSheetDialogFragment() {

    /**
     * Indexed as year, month and day when building the "y.m" and "y.m.d" strings passed to
     * parseDate below.
     */
    private val currentDateParts = AppContextHolder.getTodayDate()

    /**
     * Creation-time calendar. Its year fills the year header, and its zero-based month seeds
     * displayMonth.
     */
    val calendar: Calendar =
        Calendar.getInstance()

    /**
     * 布局中显示的月份
     */
    var displayMonth = calendar[Calendar.MONTH]

    /**
     * 布局中显示的年份
     */
    var displayYear = calendar[Calendar.YEAR]


    private var monthText: AppCompatTextView? = null

    private var badgeCountText: AppCompatTextView? = null

    private var nextMonthButton: AppCompatImageView? = null

    private var previousMonthButton: AppCompatImageView? = null
    var dateSelectListener: DateCallback? = null
    /**
     * Parsed with the pattern yyyy-MM-dd; a blank or null value skips the jump to a start date.
     */
    var initialDate: String? = null //2023-04-01
    private var viewCache = mutableMapOf<Any, Any>()

    class HideOnAnimationEnd(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Touches outside do not dismiss the sheet; the close icon calls dismiss().
            setCanceledOnTouchOutside(false)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_calendar, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Static flag shared by every instance; cleared here when the fragment detaches.
        isShown = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.Tracker.reportSimpleEvent("Daily_Calendar_onCreate")
        val calendarView: CalendarView = view.findViewById(R.id.calendar)
        monthText = view.findViewById<AppCompatTextView>(R.id.tv_month)
        nextMonthButton = view.findViewById(R.id.iv_month_next)
        previousMonthButton = view.findViewById(R.id.iv_month_up)
        monthText?.text = getMonth(displayMonth)

        //滑动月份时
        calendarView.setOnPagerChangeListener { date ->
            monthText?.text = getMonth(date[1] - 1)
            view.findViewById<AppCompatTextView>(R.id.tv_year).text = date[0].toString()
        }

        calendarView.startDate = AppContextHolder.parseDate("2023.1")
        calendarView.endDate = AppContextHolder.parseDate("3028.12")
        calendarView.observableData.startDate = calendarView.startDate
        calendarView.initDate = AppContextHolder.parseDate("${currentDateParts[0]}.${currentDateParts[1]}")
        // Today is preselected only if isInRange accepts it; otherwise singleDate is left null.
        calendarView.observableData.singleDate =
            AppContextHolder.parseDate("${currentDateParts[0]}.${currentDateParts[1]}.${currentDateParts[2]}")
                .let {
                    val state = calendarView.isInRange(it)

                    return@let if (state) it else null
                }
        calendarView.setStatusDrawables(
            listOf(
                R.drawable.ic_no_finished, R.drawable.ic_finished, R.drawable.ic_future
            )
        )

        if (!initialDate.isNullOrBlank()) {
            val calendar = Calendar.getInstance()
            val date = try {
                SimpleDateFormat("yyyy-MM-dd").parse(initialDate ?: "")
            } catch (e: Exception) {
                null
            }

            // When parsing fails, time 0 is used, which gives a 1970 (or late-1969) date before
            // the 2023.1 start.
            calendar.timeInMillis = date?.time ?: 0L

            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]

            if (calendarView.isInRange(intArrayOf(year, month, day))) {
                // Page index counted from the start month. For example, 2023-04-01 with start
                // 2023.1 gives (2023-2023)*12 + 4 - 1 = 3.
                val monthPager =
                    (year - calendarView.startDate[0]) * 12 + month - calendarView.startDate[1]

                if (!calendarView.observableData.switchChoose && day != 0) {
                    calendarView.lastClickDate[0] = monthPager
                }

                calendarView.lastClickDate[1] = if (day == 0) (calendarView.lastClickDate[1]) else day

                // If that page is already showing, it is refreshed in place; otherwise the
                // calendar jumps to it without smooth scrolling.
                if (monthPager == calendarView.currentPosition) {
                    calendarView.refreshMonth(monthPager)
                } else {
                    calendarView.setCurrentItem(monthPager, false)
                }
            }
        }
        // Both callbacks report the same click event, but only a real choice is forwarded to
        // dateSelectListener.
        calendarView.setOnSingleChooseListener(object : SingleChooseListener {
            override fun onEmptyChoose() {
                Analytics.Tracker.reportEvent(BundleHelper.of("button", "Date"), "Daily_Calendar_GuideDialog_onClick")
            }

            override fun onSingleChoose(date: ChosenDate) {
                Analytics.Tracker.reportEvent(BundleHelper.of("button", "Date"), "Daily_Calendar_GuideDialog_onClick")
                dateSelectListener?.onDateSelected(date)
            }
        })
        calendarView.getSingleDate()

        nextMonthButton?.setOnClickListener { //下一个月
            calendarView.nextMonth()
        }
        previousMonthButton?.setOnClickListener { //上一个月
            calendarView.lastMonth()
        }

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The year header starts from the creation-time calendar and is updated afterwards by the
        // pager listener.
        calendar.get(Calendar.YEAR).let {
            view.findViewById<AppCompatTextView>(R.id.tv_year).text = it.toString()
        }

        if (FeatureFlags.isSandboxMode) {
            calendarView.setItemViewLoadListener { _, _ ->
            }
            // Returning here also exits onViewCreated, so the sheet-expanding step at the end does
            // not run when there is no activity.
            val activity = activity ?: return

            // The badge view is looked up by resource name at runtime instead of through a
            // generated R id.
            badgeCountText =
                view.findViewById(view.context.resources.getIdentifier("tv_badge_count", "id", view.context.packageName))
            val vm =
                ViewModelProvider(
                    this,
                    ViewModelFactory(activity.application, 1)
                ).get(LocalTaskViewModel::class.java)



            vm.taskStates().observe(viewLifecycleOwner) {
                if (it?.status == LoadStatus.SUCCESS){
                    val taskList = (it.data as PaintingTaskBriefList?)
                    // A task counts as finished when its date is non-empty; a null list gives 0.
                    val finished = taskList?.displayList?.count { info -> info.date != "" } ?: 0

                    val text = resources.getString(R.string.daily_betty_badge_count_tips, finished.toString())
                    // The string resource carries HTML markup, so it is rendered with legacy HTML
                    // parsing before display.
                    val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    badgeCountText?.text = html
                }
            }

        }

        // 展开底部弹窗
        (view.parent as? View)?.let {
            // Forces the sheet fully open instead of the default collapsed peek height.
            BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * 根据月份获取月份值
     * @param month 月份
     */
    private fun getMonth(month: Int): String {
        // Day 1 is set before the month so that short months do not roll over. For example, on Jan
        // 31, setting February alone would land in early March.
        return Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.MONTH, month) }
            .getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).orEmpty()
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        var isShown = false
    }


}
