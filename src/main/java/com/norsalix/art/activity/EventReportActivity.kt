/*
 * Shows the entries in the shared allEvents list as text, filtered by what is typed into the
 * search field. onStart redraws the list with the current query, and filterEvents rebuilds the
 * whole text on every call.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.EventEntry
import kotlin.jvm.internal.Lambda
import com.ixvonix.lib.NoArgFunction
import com.ixvonix.lib.SearchTextWatcher
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StringSplitter
import com.ixvonix.lib.StringUtils
import com.ixvonix.lib.SynchronizedLazy
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class EventReportActivity : SplashAdBaseActivity() {

    lateinit var deleteButton: AppCompatImageView
    lateinit var searchInput: AppCompatEditText
    lateinit var resultTextView: AppCompatTextView

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_event_report)
        // The !! makes onCreate throw if the layout lacks any of these three views.
        this.searchInput = this.findViewById<AppCompatEditText>(R.id.et_input)!!
        this.deleteButton = this.findViewById<AppCompatImageView>(R.id.iv_delete)!!
        this.resultTextView = this.findViewById<AppCompatTextView>(R.id.tv_text)!!
        this.searchInput.addTextChangedListener(SearchTextWatcher(this))
        this.deleteButton.setOnClickListener(ClickListener(this, 10))
    }

    override fun onStart() {
        super.onStart()
        // Refreshing here means entries added while the screen was stopped appear when it comes
        // back; a null text is treated as an empty query.
        this.filterEvents(this.searchInput.text?.toString() ?: "")
    }

    // Lists every recorded event whose name contains the query; a blank query lists all
    fun filterEvents(query: String) {
        val sb = StringBuilder()
        // allEvents is typed Any, so the list is cast here. Each matching entry adds its name,
        // then its detail on a tab-indented line when present, then a newline. For example, an
        // entry named "open" with detail "x" adds "open\n\tx\n".
        @Suppress("UNCHECKED_CAST")
        (allEvents.value as List<EventEntry>).forEach { reportItem ->
            if (StringUtils.isBlank(query) ||
                            StringSplitter.contains(reportItem.name, query, true)
            ) {
                sb.append(reportItem.name)
                if (reportItem.detail != null) {
                    sb.append("\n\t")
                    sb.append(reportItem.detail)
                }
                sb.append("\n")
            }
        }
        this.resultTextView.text = sb.toString()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    companion object {

        /**
         * One list is shared by every instance of the screen, and ReportItemsSupplier creates it
         * as an empty ArrayList.
         */
        @JvmField
        val allEvents = SynchronizedLazy<Any>(ReportItemsSupplier)

        object ReportItemsSupplier : Lambda<Any>(0), NoArgFunction<Any> {
            // Each invocation returns a new, empty, mutable ArrayList of EventEntry.
            override fun invoke(): Any = ArrayList<EventEntry>()
        }
    }
}
