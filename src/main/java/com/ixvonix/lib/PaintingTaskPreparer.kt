/*
 * Prepares a downloaded painting task as the body of an RxJava Single. It resolves the task brief,
 * checks that the task directory holds its required files, records the resource as Ready in the
 * database, then runs the task preparation. Progress is posted at 10, 50, 90 and 95 along the way.
 * A missing brief, missing files or a failed insert ends it with an error, and every emission is
 * made only if the emitter is not disposed.
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import kotlin.random.Random

class PaintingTaskPreparer(val params: PaintingTaskResource) : SingleOnSubscribe<PaintingTask> {
    override fun subscribe(emitter: SingleEmitter<PaintingTask>) {
        val startTime = System.currentTimeMillis()
        // A brief passed in is used as it is; otherwise it is looked up by task id.
        val brief: PaintingTaskBrief? = params.brief ?: PaintingTaskHelper.getPaintingTaskBrief(
            params.taskId
        )
        if (brief == null) {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                emitterImpl.onError(Throwable("Invalid data"))
                val exception = RuntimeException("handlePrepareOfflineApkTask invalid data: task is null")
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(
                    manager.defaultValues["non_fatal_report_ratio"] as Long,
                    "non_fatal_report_ratio"
                )
                // A non-positive ratio means every non-fatal is reported
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            return
        }
        params.postProgress(10)
        var isDataValid = false
        val taskPath = PaintingTaskUtils.getTaskPath(params.appContext, params.taskId)
        // An empty path leaves isDataValid false, which ends in the missing-files error.
        if (!TextUtils.isEmpty(taskPath)) {
            val file: File = File(taskPath)
            if (file != null && file.exists() && file.isDirectory) {
                val f1: File = File(file.path + "/config")
                val f2: File = File(file.path + "/contourv")
                val f3: File = File(file.path + "/finished")
                val f4: File = File(file.path + "/thumbs.jpg")
                // The path must be an existing directory holding config, contourv, finished and
                // thumbs.jpg; if any one is missing, the task fails.
                isDataValid = f3.exists() && f4.exists() && f1.exists() && f2.exists()
            }
        }
        if (!isDataValid) {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                emitterImpl.onError(Throwable("miss some files"))
            }
            return
        }
        params.postProgress(50)
        var start = System.currentTimeMillis()
        val newStatus: ResourceStatus = ResourceStatus.Ready
        val insertResult: Long = PaintingTaskHelper.insertResourceWithStatus(brief, newStatus)
        TimeLogUtils.logElapsed(start, StringBuilder("Save ready takes "), " ms", "PaintingTaskResource")
        // A negative insert result is treated as a database failure.
        if (insertResult < 0) {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                emitterImpl.onError(Throwable("Fail to save database"))
            }
            return
        }
        params.postProgress(90)
        // The in-memory task is marked Ready only after the database row is saved.
        params.task.resourceStatus = newStatus
        start = System.currentTimeMillis()
        try {
            params.prepareTask()
        } catch (th: Exception) {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                emitterImpl.onError(th)
            }
        }
        TimeLogUtils.logElapsed(start, StringBuilder("Prepare task takes "), " ms", "PaintingTaskResource")
        // The outcome depends on the section info status that preparation leaves on the task;
        // ERROR becomes an error emission.
        if (params.task.sectionInfoStatus === PaintingTask.Status.ERROR) {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                emitterImpl.onError(Throwable("Fail to prepare painting task"))
            }
        } else {
            val emitterImpl = emitter
            if (!emitterImpl.isDisposed) {
                params.sendProgressDelayed(95)
                emitterImpl.onSuccess(params.task)
            }
        }
    }
}
