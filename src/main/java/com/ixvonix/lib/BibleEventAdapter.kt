package com.ixvonix.lib

import android.graphics.Bitmap
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The bible event's pictures. A tap goes to [onItemClickListener], except on a picture the task
 * repository is still working on.
 */
class BibleEventAdapter(activity: ComponentActivity) :
    PaintingTaskListAdapter(activity, spanCount = 2, lifecycleOwner = activity) {

    @JvmField var onItemClickListener: ((PaintingTaskBrief) -> Unit)? = null

    /** Ids of the pictures being worked on; kept current once attached. */
    var processingTaskIds: Set<String> = emptySet()

    fun attach(activity: ComponentActivity) {
        ViewModelProvider(activity)[ProcessingTaskSetViewModel::class.java].processingTasks
            .observe(activity) { processingTaskIds = it }
    }

    override fun provideItemListener(): ItemActionListener = object : ItemActionListener {
        override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
            if (!processingTaskIds.contains(task.id)) onItemClickListener?.invoke(task)
        }

        override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {}
        override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {}
        override fun onExploreMoreClick() {}
        override fun onTouchPosition(x: Float, y: Float) {}
        override fun onGiftClick() {}
        override fun onHalloweenUnlockClick() {}
        override fun onCategoryMoreClick() {}
        override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
        override fun onLoadMore() {}
        override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}
    }
}
