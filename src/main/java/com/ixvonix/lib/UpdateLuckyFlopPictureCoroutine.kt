package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

class UpdateLuckyFlopPictureCoroutine(private val paintingTasks: List<PaintingTaskBrief>) {

  class InsertLuckyFlopPicturesCoroutine(private val paintingTasks: List<PaintingTaskBrief>) {

    suspend fun run() {
      DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskListFromDao(AppDatabaseHolder.getInstance().discoverPictureInfoDao(), paintingTasks)
    }
  }

  /**
   * Saves the exact task list this object was built with, through the insert coroutine.
   */
  suspend fun run() {
    yf4.F0(et0.c) { InsertLuckyFlopPicturesCoroutine(paintingTasks).run() }
  }
}
