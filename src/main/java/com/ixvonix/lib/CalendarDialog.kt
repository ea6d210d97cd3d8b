/*
 * Shows a month calendar in a dialog that does not close on outside touches, with today
 * preselected when it falls inside a fixed range of months. onViewCreated does all the wiring. It
 * sets the range and the initial month, and the pager listener then keeps the month and year
 * labels and the month and year fields in step as the user pages. Single-day choices go to
 * dateSelectListener. When a feature flag is on, a view model's task list feeds a count into a
 * badge text. All view references are bound in onViewCreated, and the cache map is cleared in
 * onDestroyView.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.paintColor.calendarview.weiget.CalendarView
import com.norsalix.art.model.PaintingTaskBriefList
import java.util.Calendar
import java.util.Locale

class CalendarDialog : BaseDialogFragment2() {
    
    /**
     * The view fields are nullable because they are only bound in onViewCreated, and every use
     * goes through ?.
     */
    private var previousMonthButton: AppCompatImageView? = null
    private var nextMonthButton: AppCompatImageView? = null
    private var monthText: AppCompatTextView? = null
    /**
     * The listener receives each single-day choice; while it is null, choices are only reported to
     * analytics.
     */
    var dateSelectListener: DateCallback? = null
        set(v) {
            field = v
        }
    private var badgeText: AppCompatTextView? = null
    /**
     * Nothing in this class adds entries; it is only ever cleared.
     */
    private var cache = LinkedHashMap<Int, View>()

    /**
     * Elements 0, 1 and 2 are joined with dots in that order, in the same year.month form as the
     * range strings.
     */
    private val todayParts: IntArray = AppContextHolder.getTodayDate()


    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Calendar.MONTH is zero-based, while the pager listener gets a one-based month and subtracts
     * 1 before storing it here.
     */
    private var month = calendar.get(Calendar.MONTH)
    private var year = calendar.get(Calendar.YEAR)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, because it only applies to a dialog created after the
        // call.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This only stops outside touches; the dialog itself stays cancelable, for example by the
        // back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_calendar, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.Tracker.reportSimpleEvent("Daily_Calendar_onCreate")
        val calendarView = view.findViewById<CalendarView>(R.id.calendar)
        monthText = view.findViewById(R.id.tv_month) as AppCompatTextView?
        nextMonthButton = view.findViewById(R.id.iv_month_next) as AppCompatImageView?
        previousMonthButton = view.findViewById(R.id.iv_month_up) as AppCompatImageView?

        monthText?.let {
            val monthCalendar = Calendar.getInstance()
            monthCalendar.set(Calendar.MONTH, month)
            val monthName =
                monthCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
            // getDisplayName can return null, which leaves the label empty instead of failing.
            it.text = monthName ?: ""
        }

        //the range of months the calendar can show and the month of today
        calendarView.startDate = AppContextHolder.parseDate("2024.5")
        calendarView.endDate = AppContextHolder.parseDate("3028.12")
        calendarView.observableData.startDate = calendarView.startDate
        // The initial page is given only as year and month, so the calendar opens on today's
        // month.
        calendarView.initDate = AppContextHolder.parseDate("${todayParts[0]}.${todayParts[1]}")

        //select today when the calendar accepts it
        var chosenDate: IntArray? = AppContextHolder.parseDate("${todayParts[0]}.${todayParts[1]}.${todayParts[2]}")
        if(!calendarView.isInRange(chosenDate)) {
            // A null value leaves no day selected, for example when today falls outside the range
            // set above.
            chosenDate = null
        }
        calendarView.observableData.singleDate = chosenDate

        //set the icons shown below the dates
        calendarView.setStatusDrawables(listOf(
            R.drawable.ic_no_finished,
            R.drawable.ic_finished,
            R.drawable.ic_future,
        ))

        //set the function of choosing single day.
        calendarView.setOnSingleChooseListener(object :SingleChooseListener{
            // Both callbacks report the same event, but only a real choice is passed on to the
            // listener.
            override fun onEmptyChoose() {
                Analytics.Tracker.reportEvent(bundleOf("button" to "Date"),"Daily_Calendar_GuideDialog_onClick")
            }
            override fun onSingleChoose(chosenDate: ChosenDate) {
                Analytics.Tracker.reportEvent(bundleOf("button" to "Date"),"Daily_Calendar_GuideDialog_onClick")
                dateSelectListener?.onDateSelected(chosenDate)
            }
        })

        calendarView.setOnPagerChangeListener { date ->
            year = date[0]
            // For example, a page of [2025, 3] stores year 2025 and month 2, Calendar's index for
            // March.
            month = date[1] - 1
            val monthCalendar = Calendar.getInstance()
            // The day is set to 1 before the month so that a lenient Calendar cannot overflow. On
            // the 31st, moving to a 30-day month would otherwise roll over into the next month and
            // show the wrong name.
            monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
            monthCalendar.set(Calendar.MONTH, month)
            monthText?.text =
                monthCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()) ?: ""
            view.findViewById<AppCompatTextView>(R.id.tv_year).text = "$year"
        }

        calendarView.singleDate
        nextMonthButton?.setOnClickListener {
            // Nothing in this dialog hides the previous button again; it becomes visible after the
            // first move forward.
            previousMonthButton?.visibility = View.VISIBLE
            calendarView.nextMonth()
        }

        previousMonthButton?.setOnClickListener {
            calendarView.lastMonth()
        }

        view.findViewById<AppCompatImageView>(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // The year label starts from the calendar created with the dialog, the same source as the
        // year field.
        view.findViewById<AppCompatTextView>(R.id.tv_year).text="${calendar.get(Calendar.YEAR)}"
        if(FeatureFlags2.isExternalLinks()) {
            // If the fragment is detached, this return leaves onViewCreated, so the badge is never
            // set up.
            val activity = activity ?: return
            // getIdentifier looks the id up by name at runtime and returns 0 when it does not
            // exist. badgeText is written through ?., so a missing view only skips the update.
            badgeText = view.findViewById(
                view.context.resources.getIdentifier(
                    "tv_badge_count",
                    "id",
                    view.context.packageName
                )
            )
            val taskViewModel = ViewModelProvider(
                this,
                ViewModelFactory(activity.application, 1)
            ).get(LocalTaskViewModel::class.java)
            // Observing with viewLifecycleOwner stops the updates in onDestroyView, the same point
            // at which the badge view goes away.
            taskViewModel.tasks().observe(viewLifecycleOwner, Observer<Resource<PaintingTaskBriefList>?> {

                // Loading and failed states are ignored, so the badge keeps its last count.
                if (it == null || it.status != LoadStatus.SUCCESS) {
                    return@Observer
                }
                val tasks = it.data?.displayList
                var count = 0
                if (tasks != null && tasks.isNotEmpty()) {
                    for (i in tasks) {
                        // Only tasks with a non-empty date are counted: of three tasks where one
                        // has an empty date, the count is 2.
                        if (i.date == "") continue
                        count++
                    }
                }
                val taskCount = "$count"
                val originalText = resources.getString(R.string.daily_betty_badge_count_tips, taskCount)
                // The count is inserted into the string first, then the string is parsed as HTML,
                // so markup in the resource is shown as styling.
                val formattedText = HtmlCompat.fromHtml(originalText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                badgeText?.setText(formattedText)
            })
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {
        const val INITIAL_STYLE=0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearCache runs after super, once the view has been torn down.
        clearCache()
    }
}
