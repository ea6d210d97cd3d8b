package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/** The daily pictures' days: the day format and which days' pictures are finished. */
class DailyViewModel(application: Application) : AndroidViewModel(application) {

    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** keeps the day (as the daily list names it) among the finished days */
    fun markDailyFinished(context: Context, date: String) {
        val finishedDates = PrefsUtil.getStringSet(context, "prefDailyFinishedDates")
        finishedDates.add(date)
        PrefsUtil.putStringSet(context, "prefDailyFinishedDates", finishedDates)
    }
}
