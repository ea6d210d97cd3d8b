/*
 * Applies the result of a painting-task request to the task list screen. On success, the returned
 * id set marks each task in pagedList as collected, and the grid and adapter are configured before
 * the list is submitted. Behind feature flags, task dates are stored and the shared last task's
 * preview, lock and progress views are updated. Pending "taskId" and "open_today_task" arguments
 * are then handled. On error, fallbackList is shown instead.
 */
package com.ixvonix.lib

import android.app.Activity
import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

/**
 * pagedList is shown only on success and fallbackList only on error; every view touched is read
 * from fragment at callback time.
 */
class PaintingTaskLoadCallback(
    val fragment: PaintingTaskState,
    val pagedList: PagedList<PaintingTaskBrief>,
    val activity: Activity,
    val fallbackList: PagedList<PaintingTaskBrief>,
) : PaintingTaskHelper.ResultCallback<Set<String>> {

    override fun onSuccess(t: Set<String>) {
        // Returns before touching any view when the fragment is detached; in
        // that case the refresh indicator is left as it was.
        if (fragment.isDetached) return
        // Tablets get four columns and other devices two; the layout manager is rebuilt on every
        // success.
        val spanCount = if (ScreenUtils.isTablet(fragment.context)) 4 else 2
        val layoutManager = GridLayoutManager(activity, spanCount)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.spanSizeLookup = PaintingSpanSizeLookup(fragment)
        fragment.rvTaskList.layoutManager = layoutManager
        // isCollect becomes 1 when the task id is in the result set and 0 otherwise; e.g. set
        // {"a"} gives task a 1 and task b 0. This runs before submitList, so the adapter gets the
        // flags.
        for (task in pagedList) {
            task.isCollect = if (t.contains(task.id)) 1 else 0
        }
        if (FeatureFlags.locationSharing) {
            // Only finished tasks with a non-empty date have their date saved.
            pagedList.filter { it.executeStatus == ExecuteStatus.Done && it.date.isNotEmpty() }
                .forEach { LegacyConstants.saveTaskDate(activity, it.date) }
        }
        if (FeatureFlags2.isDiagnosticsOn()) {
            val adapter = fragment.paintingTaskAdapter
            val taskDates = LegacyConstants.loadTaskDates(activity) as List<String>
            // Stored dates replace checkedDates wholesale, so dates no longer stored are dropped
            // from the adapter.
            adapter.checkedDates.clear()
            adapter.checkedDates.addAll(taskDates)
        }
        val adapter = fragment.paintingTaskAdapter
        if (FeatureFlags.shouldKeepPagedList()) {
            adapter.usingPagedList = true
        }
        adapter.submitList(pagedList)
        if (FeatureFlags2.isDiagnosticsOn()) {
            // lastTask is shared static state; when it is null this whole preview block is
            // skipped.
            PaintingTaskState.lastTask?.let { task ->
                val unLock = task.date !in LegacyConstants.loadTaskDates(activity)
                fragment.lockImage?.isVisible = unLock
                fragment.animationView?.isVisible = !unLock
                fragment.progressText?.isVisible = !unLock
                // Prefers the preview file, then the contour image; each must be non-empty and
                // exist on disk, or previewPath is null.
                val previewPath =
                    PaintingTask.getPreviewPath(activity, task.id).takeIf { !TextUtils.isEmpty(it) && FileUtils.fileExists(it) }
                        ?: PaintingTask.getContourImagePath(activity, task.id).takeIf { !TextUtils.isEmpty(it) && FileUtils.fileExists(it) }
                if (task.executeStatus == ExecuteStatus.Done) {
                    if (FeatureFlags2.isExternalLinks()) LegacyConstants.saveTaskDate(
                        activity,
                        task.date
                    )
                    // A finished task shows previewFinish, or getPreview(true, false) when that is
                    // null.
                    fragment.showPreviewImage(activity, task.previewFinish ?: task.getPreview(true, false))
                } else {
                    // For an unfinished task with a file on disk, the image is cleared and the
                    // animation shown before Glide loads it; with no file, the generic preview is
                    // shown.
                    previewPath?.let {
                        // A processing task bypasses both memory and disk cache, so each load
                        // reads the file as it currently is.
                        val skipCache = task.executeStatus == ExecuteStatus.Processing
                        fragment.previewImage?.setImageResource(android.R.color.transparent)
                        fragment.animationView?.isVisible = true
                        if (ActivityUtils.isActivityValid(activity)) {
                            // The load is posted to the view's queue and checks again that
                            // previewImage is still present when it runs.
                            fragment.previewImage?.post {
                                val image = fragment.previewImage ?: return@post
                                Glide.with(image).load(it).skipMemoryCache(skipCache)
                                    .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                                    .listener(PaintingTaskState.GlideImageListener(fragment)).into(image)
                            }
                        }
                    } ?: fragment.showPreviewImage(activity, task.getPreview(true, false))
                }
                // Processing shows the percentage, e.g. 40 as "40%"; None and Done hide the text;
                // other statuses keep the visibility set above.
                when (task.executeStatus) {
                    ExecuteStatus.Processing -> {
                        fragment.progressText?.text = "${task.percentage}%"
                    }

                    ExecuteStatus.None, ExecuteStatus.Done -> {
                        fragment.progressText?.isGone = true
                    }

                    else -> {}
                }
            }
        }
        fragment.rvTaskList.isVisible = true
        fragment.refreshLayout?.isRefreshing = false
        // A non-blank taskId opens the calendar at that task's date, or null if the task is not in
        // the loaded list. The argument is then set to empty, so a later success does not reopen
        // it.
        fragment.arguments?.getString("taskId")?.let { taskId ->
            if (!taskId.isBlank()) {
                val task = pagedList.find { it.id == taskId }
                fragment.showCalendar(activity as FragmentActivity, task?.date)
                fragment.arguments?.putString("taskId", "")
            }
        }
        fragment.arguments?.let { bundle ->
            if (bundle.getBoolean("open_today_task", false)) {
                val taskList = pagedList.snapshot()
                // isPendingReward is set after handling, so later successes skip this even though
                // the flag argument stays true.
                if (taskList.isNotEmpty() && !fragment.isPendingReward) {
                    val todayTask = LegacyConstants.pickCurrentTask(pagedList.snapshot())
                    // A done task opens its detail dialog and clears lastUnlockKey; otherwise its
                    // preview data is preloaded before the task opens, with taskType 1 passed as
                    // true.
                    if (todayTask.executeStatus == ExecuteStatus.Done) {
                        PaintingTaskState.showTaskDetailDialog(fragment, todayTask.id)
                        PaintingTaskState.lastUnlockKey = null
                    } else {
                        PaintingApplication.setPreloadItem(
                            todayTask.gifPreview ?: "",
                            todayTask.getPreview(false, false),
                            todayTask.designerName ?: "",
                            todayTask.taskType == 1
                        )
                        PaintingTaskState.openTask(fragment, todayTask)
                    }
                    fragment.isPendingReward = true
                }
            }
        }
    }

    override fun onError(e: Throwable?) {
        if (fragment.isDetached) return
        // The fallback list replaces whatever the adapter held, and the refresh indicator stops
        // just as on success.
        fragment.paintingTaskAdapter.submitList(fallbackList)
        fragment.rvTaskList.isVisible = true
        fragment.refreshLayout?.isRefreshing = false
    }
}
