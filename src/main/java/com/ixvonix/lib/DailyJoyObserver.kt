package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.TaskFinishRecord

/** In greet mode the daily joy banner waits for the finish records, then shows with today's. */
class DailyJoyObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val todayRecords: List<TaskFinishRecord>?
) : Observer<List<TaskFinishRecord>> {
    override fun onChanged(value: List<TaskFinishRecord>) {
        activity.showDailyJoyUnlock(todayRecords)
    }
}
