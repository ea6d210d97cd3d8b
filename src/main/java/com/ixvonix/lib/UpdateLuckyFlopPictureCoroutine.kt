/*
 * Saves a list of painting task briefs through the discover-picture DAO helper; the outer run
 * moves onto Dispatchers.IO and hands the list to the nested class, whose run performs the save.
 */
package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateLuckyFlopPictureCoroutine(private val paintingTasks: List<PaintingTaskBrief>) {

  class InsertLuckyFlopPicturesCoroutine(private val paintingTasks: List<PaintingTaskBrief>) {

    suspend fun run() {
      DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskListFromDao(AppDatabaseHolder.getInstance().discoverPictureInfoDao(), paintingTasks)
    }
  }

  suspend fun run() {
    withContext(Dispatchers.IO) { InsertLuckyFlopPicturesCoroutine(paintingTasks).run() }
  }
}
