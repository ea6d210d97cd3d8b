package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.norsalix.art.model.TaskFinishRecord

/**
 * The greeting texts of greet mode, made from today's count of finished pictures: the finish records
 * (prefTodayDoneTask) that the painting screen adds one to per finished picture, those of today.
 */
class GreetTextProvider : ViewModel() {

    fun getFinishedToday(context: Context): Long {
        val records: List<TaskFinishRecord>? =
            Gson().fromJson(PrefsUtil.getDefaultString("prefTodayDoneTask"), TaskFinishRecordListToken().type)
        return (records?.count { CommonHelper.formatDate(it.finishDate, 2) == CommonHelper.today() } ?: 0).toLong()
    }

    /** forShare gives the first-person text of the share card, else the greeting page's */
    fun getGreetText(context: Context, forShare: Boolean): String {
        val count = maxOf(getFinishedToday(context), 1L)
        val pictures = if (count == 1L) "1 picture" else "$count pictures"
        return if (forShare) "I colored $pictures today!" else "You colored $pictures today. Keep going!"
    }
}
