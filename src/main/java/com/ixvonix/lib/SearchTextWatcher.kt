package com.ixvonix.lib

import android.text.Editable
import android.text.TextWatcher
import com.norsalix.art.activity.EventReportActivity

/** Filters the event report again on every change of the search text. */
class SearchTextWatcher(private val activity: EventReportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.filterEvents(s?.toString() ?: "")
    }
}
