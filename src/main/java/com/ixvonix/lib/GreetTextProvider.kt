package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.bluelinelabs.logansquare.LoganSquare
import com.norsalix.art.viewmodel.CurrentDailyTask
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The greeting texts of greet mode, made from today's count of finished pictures, which the finish
 * screen keeps under prefCurrentDayFinishTaskCount.
 */
class GreetTextProvider : ViewModel() {

    fun getFinishedToday(context: Context): Long {
        val json = PrefsUtil.getString(context, "prefCurrentDayFinishTaskCount")
        if (json.isNullOrEmpty()) {
            return 0L
        }
        val dailyTask = LoganSquare.parse(json, CurrentDailyTask::class.java)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return if (dailyTask.date == today) dailyTask.count else 0L
    }

    /** forShare gives the first-person text of the share card, else the greeting page's */
    fun getGreetText(context: Context, forShare: Boolean): String {
        val count = maxOf(getFinishedToday(context), 1L)
        val pictures = if (count == 1L) "1 picture" else "$count pictures"
        return if (forShare) "I colored $pictures today!" else "You colored $pictures today. Keep going!"
    }
}
