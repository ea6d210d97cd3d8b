/*
 * Each time scrolling on the task grid comes to rest, tells the PaintingTaskListAdapter which
 * range of items is fully visible so it can refresh the videos in that range.
 */
package com.ixvonix.lib

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TaskListScrollListener(
  val owner: PaintingTaskState
) : RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)

    // 只在滚动停止时检查
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // The cast requires a GridLayoutManager; any other layout manager throws ClassCastException
      // here.
      val layoutManager = owner.rvTaskList.layoutManager as GridLayoutManager
      val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
      val lastVisible = (owner.rvTaskList.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()

      // NO_POSITION (-1) is returned when no item is fully visible, for example in an empty list,
      // and then nothing is refreshed. An adapter of another type is skipped by the safe cast.
      if (firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION) {
        (owner.rvTaskList.adapter as? PaintingTaskListAdapter)
          ?.refreshVisibleVideoRange(firstVisible, lastVisible)
      }
    }
  }
}
