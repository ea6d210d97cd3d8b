/*
 * Loads today's saved discover record from the database and parses its taskListJson with Gson into
 * task briefs, giving null when there is no record or the JSON is blank.
 */
package com.ixvonix.lib

import com.google.gson.Gson
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocalLuckyFlopListContinuation {
    /**
     * resume is called inside the block, so the DAO read and parsing run on the caller's thread.
     */
    suspend operator fun invoke(): List<PaintingTaskBrief>? = suspendCoroutine { continuation ->
        val dao = AppDatabaseHolder.getInstance().discoverPictureInfoDao()
        val result = DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfoFromDao(dao)?.let {
            val resultString = it.taskListJson

            if (!resultString.isNullOrBlank()) {
                Gson().fromJson<List<PaintingTaskBrief>>(resultString, PaintingTaskBriefListToken().type)
            } else {
                null
            }
        }
        continuation.resume(result)
    }
}
