/*
 * On the IO dispatcher, this lowers lastUpdateTime by one without going below zero and calls
 * upsertCount on the brief DAO. It then marks the task with the given id as flipped, reposts
 * luckyFlopList and saves it through the discover picture DAO.
 */
package com.ixvonix.lib

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DiscoverViewModel.updateEllipseCount(taskId: String) {
    val viewModel = this
    withContext(Dispatchers.IO) {
        val value = viewModel.lastUpdateTime.value ?: 0L
        // For example, 3 becomes 2, 0 stays 0, and null is read as 0.
        val count = if (value - 1 >= 0) value - 1 else 0L
        viewModel.lastUpdateTime.postValue(count)

        LuckyFlopCountDao.Helper.upsertCount(AppDatabaseHolder.getInstance().briefDao())

        val pictureInfo = viewModel.luckyFlopList.value?.find { it.id == taskId }
        // The item is changed in place and the same list is reposted; an unknown id leaves the
        // list unchanged.
        pictureInfo?.flipped = true
        viewModel.luckyFlopList.postValue(viewModel.luckyFlopList.value)

        DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskListFromDao(AppDatabaseHolder.getInstance().discoverPictureInfoDao(), viewModel.luckyFlopList.value)
    }
}
