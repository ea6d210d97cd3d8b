/*
 * Handles the renderer's result for one section fill. On success it plays a circular reveal
 * (skipped in auto-fill) and runs two stages: onExecuted marks the section executed, and
 * onExecuted2 refreshes groups, progress and saving. When this fill empties the active group, a
 * tinted Lottie color-done animation plays and onExecuted2 is posted 500 ms later. If the task is
 * then Done, completion is recorded off the main thread, the finished image is shown in ivSave,
 * and onTaskFinished follows the image load, bitmap build or delay. On failure only the reveal
 * view is reset.
 */
package com.norsalix.art.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.ColorDoneListener
import com.ixvonix.lib.FinishedTaskCallable
import com.ixvonix.lib.FinishedTaskObserver
import com.ixvonix.lib.PaintingRenderer
import com.ixvonix.lib.RunnableInvoker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieValueCallback
import android.graphics.ColorFilter
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SectionResultListener(private val activity: PaintingTaskActivity) : PaintingRenderer.SectionResultCallback {
    override fun onSectionResult(isSuccess: Boolean, section: Section?) {

        AppLogger.log("PaintingTaskActivity", "onResult: " + isSuccess)
        if (isSuccess) {
            // Auto-fill picks sections one after another, so no reveal runs for them; the reveal
            // view is only reset.
            if (activity.isAutoFilling) {
                activity.sectionRevealView.reset()
            } else {
                // Circular reveal of the filled section, growing from the touch point
                val view = activity.sectionRevealView
                AppLogger.log("PaintingRevealImageView", "reveal")
                if (view.revealBitmap != null) {
                    val revealPoint = view.revealPoint
                    // The end radius is the distance from the reveal point to the farthest corner,
                    // so the circle covers the whole view. Example: left 0, right 1000, x 300
                    // gives 700; top 0, bottom 800, y 200 gives 600; endRadius = sqrt(490000 +
                    // 360000) ≈ 922.
                    val radius1 = Math.max(
                        revealPoint.x - view.left,
                        view.right - revealPoint.x
                    )
                    val radius2 = Math.max(
                        revealPoint.y - view.top,
                        view.bottom - revealPoint.y
                    )
                    val endRadius =
                        Math.sqrt(
                            (Math.pow(radius1.toDouble(), 2.0).toFloat() + Math.pow(radius2.toDouble(), 2.0).toFloat())
                                .toDouble()
                        ).toFloat()
                    view.revealAnimator.setFloatValues(0f, endRadius)
                    // The animator is reused on every result, so old update listeners are cleared
                    // first; otherwise earlier listeners would keep setting revealRadius as well.
                    view.revealAnimator.removeAllUpdateListeners()
                    view.revealAnimator.addUpdateListener { animation ->
                        view.revealRadius = animation.animatedValue as Float
                        view.invalidate()
                    }
                    // Duration is endRadius in milliseconds clamped to 200–400: a radius of 922
                    // gives 400 ms, 150 gives 200 ms, 300 gives 300 ms.
                    view.revealAnimator.duration = Math.max(Math.min((endRadius / 1).toLong(), 400L), 200L)
                    view.revealAnimator.start()
                }
            }
            // First stage: records the section as executed on the task, flags progress for saving
            // and redraws; with a null section only the flag and redraw happen.
            val onExecuted: () -> Unit = {
                if (section != null) {
                    activity.currentTask?.executeSection(section)
                }
                activity.needSave = true
                activity.taskView.invalidate()
            }
            // Second stage: saves progress at once when checkActivateGroup(true) returns true,
            // then refreshes the group list, scroll position, progress and task view.
            val onExecuted2: () -> Unit = {
                val currentTask = activity.currentTask
                if (currentTask != null && currentTask.checkActivateGroup(true)) {
                    activity.saveProgressIfNeeded(true)
                }
                activity.submitGroupList()
                activity.scrollToActivatedGroup()
                activity.needSave = true
                activity.taskView.invalidate()
                activity.updateProgressAndGifts()
                activity.taskView.refresh()

                // Keep filling random sections while in automatic mode
                if (activity.isAutoFilling && DeveloperActivity.debugEnabled) {
                    val randomSection = activity.currentTask?.randomlySelectUnexecutedSection()
                    if (randomSection != null) {
                        activity.editSession?.loadSectionBitmap(randomSection, this@SectionResultListener)
                    }
                }
            }

            // A null section skips the color-done check, and both stages run at once.
            if (section == null) {
                onExecuted()
                onExecuted2()
            } else {
                val currentTask = activity.currentTask
                if (currentTask != null) {
                    val currentGroupId = currentTask.getActivatedGroup()
                    val sectionList =
                        currentTask.getGroupNotExecutedSectionList(currentGroupId)
                    // The fill completes its color only when the active group's single remaining
                    // unexecuted section is this one; a list of two or more takes the plain path.
                    val isColorDone = sectionList.size == 1 && sectionList[0].id == section.id
                    if (isColorDone && activity.colorDoneAnimationView != null) {
                        // Linear search for the active group's index in groupList, used as its
                        // layout position in rvGroupIdList; -1 marks not found.
                        var pos = 0
                        val groups = currentTask.groupList.toList()

                        var found = false
                        for (groupInfo in groups) {
                            if (groupInfo.id == currentGroupId) {
                                found = true
                                break
                            }
                            pos++
                        }
                        if (!found) {
                            pos = -1
                        }

                        val location = IntArray(2)
                        // When no view holder comes back for that position, the animation has no
                        // anchor and both stages run immediately.
                        val viewHolder = activity.rvGroupIdList.findViewHolderForLayoutPosition(pos)
                        if (viewHolder != null) {
                            viewHolder.itemView.getLocationInWindow(location)
                            val group = currentTask.getSectionGroupById(currentGroupId)
                            val color = group?.delegateColor
                            if (color != null) {
                                // Lines the animation up horizontally with the group's row,
                                // shifted 1 dp to the left.
                                activity.colorDoneAnimationView!!.translationX = (location[0] - AppUtils.dpToPx(1f)).toFloat()
                                onExecuted()
                                // onExecuted runs now so the section shows as filled, while
                                // onExecuted2, which may change the activated group and scroll the
                                // list, is wrapped for a 500 ms delayed post.
                                val delayFinishTask = RunnableInvoker(onExecuted2)
                                activity.colorDoneAnimationView!!.resetAnimation()
                                // Both Lottie layer paths are tinted with the group's delegate
                                // color so the animation matches the completed color.
                                activity.colorDoneAnimationView!!.addValueCallback(
                                    KeyPath("color_done"),
                                    LottieProperty.COLOR_FILTER,
                                    LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
                                )
                                activity.colorDoneAnimationView!!.addValueCallback(
                                    KeyPath("animations"),
                                    LottieProperty.COLOR_FILTER,
                                    LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
                                )
                                val listener = ColorDoneListener(activity.colorDoneAnimationView!!)
                                activity.colorDoneAnimationView!!.addAnimatorListener(listener)
                                activity.colorDoneAnimationView!!.postDelayed(delayFinishTask, 500)
                                // While this view is visible, any list using
                                // PaintingTaskLayoutManager reports no scrolling in either
                                // direction.
                                activity.colorDoneAnimationView!!.visibility = View.VISIBLE
                                activity.colorDoneAnimationView!!.startAnimation()
                                activity.groupIdAdapter.activeGroupId = currentGroupId
                                activity.groupIdAdapter.notifyDataSetChanged()
                            } else {
                                onExecuted()
                                onExecuted2()
                            }
                        } else {
                            onExecuted()
                            onExecuted2()
                        }
                    } else {
                        onExecuted()
                        onExecuted2()
                    }
                }
            }

            // Developer fast finish executes every section, so the Done check below succeeds on
            // this same result.
            if (DeveloperActivity.isFastFinishEnabled) {
                val task2 = activity.currentTask
                task2?.executeAllSection()
            }

            if (activity.currentTask?.executeStatus === ExecuteStatus.Done) {
                // Without a task id, completion handling stops here, vibration included.
                val taskId = activity.currentTask?.id ?: return
                activity.isOneTimeDone = activity.pendingOneTime
                activity.ivResetScale.performClick()

                // FinishedTaskCallable processes taskId on the computation scheduler, and its
                // result is observed on the main thread.
                Single.fromCallable(FinishedTaskCallable(taskId)).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FinishedTaskObserver(null))

                val task = activity.currentTask
                if (task != null) {
                    activity.isExiting = true
                    activity.exitRequested = true
                    // Task type 0 shows the finished picture in ivSave before onTaskFinished;
                    // other types call onTaskFinished after a fixed 500 ms delay.
                    if (activity.getTaskType(taskId) == 0) {
                        activity.ivSave.visibility = View.VISIBLE
                        if (task.type == 1) {
                            val filePath = PaintingTask.getFinishedImagePath(activity, taskId)
                            // Reads the finished image from its file with memory and disk caches
                            // bypassed, so an earlier cached image for the same path is not
                            // reused. Both callbacks return false, so Glide still delivers the
                            // result or error to ivSave, and both end in onTaskFinished.
                            Glide.with(activity.applicationContext)
                                .load(filePath)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .addListener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        activity.onTaskFinished(task, taskId)
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // The task view is hidden and recycled only once ivSave
                                        // has its image, so the painting stays on screen until the
                                        // replacement is ready.
                                        activity.taskView.visibility = View.GONE
                                        activity.taskView.recycle()
                                        activity.onTaskFinished(task, taskId)
                                        return false
                                    }
                                })
                                .into(activity.ivSave)
                        } else {
                            // Builds the finish image on the IO dispatcher in a scope not tied to
                            // the activity lifecycle, then posts the UI update through
                            // lifecycleScope on the main thread.
                            CoroutineScope(Job()).launch(Dispatchers.IO) {
                                val bm = task.getFinishImage(activity)
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    // With a null bitmap the task view stays visible, but
                                    // onTaskFinished is still called.
                                    if (bm != null) {
                                        activity.ivSave.setImageBitmap(bm)
                                        activity.taskView.visibility = View.GONE
                                        activity.taskView.recycle()
                                    }
                                    activity.onTaskFinished(task, taskId)
                                }
                            }
                        }
                    } else {
                        activity.handler.postDelayed({
                            activity.onTaskFinished(task, taskId)
                        }, 500L)
                    }
                    // recordTaskFinished runs right away, before any of the deferred
                    // onTaskFinished calls above.
                    activity.isExiting = true
                    activity.recordTaskFinished(task.id)
                }
                // Vibration on finish is opt-in: a missing prefFinishedVibration key counts as
                // off.
                val prefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                if (prefs.getBoolean("prefFinishedVibration", false)) {
                    AppUtils.subscribeVibration(activity)
                }
            }
        } else {
            // On a failed fill only the reveal view is reset; the task and progress are left as
            // they were.
            activity.sectionRevealView.reset()
        }
    }
}
