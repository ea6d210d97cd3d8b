/*
 * Every failing step emits an error only if the subscriber has not disposed and samples a
 * non-fatal report. All but the missing-brief case also send a ResourceError event whose errorType
 * names the step: db, unzip, saveReady or prepare. The holder supplies the brief, the task object
 * and the progress and file helpers, and holder.task.resourceStatus is updated only after each
 * status save succeeds. When the task's LiveData has no observers, the run stops after the
 * Downloaded save and prepares and emits the task without unzipping.
 */
package com.ixvonix.lib

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

/**
 * Runs a fixed pipeline for one painting task: save Downloaded, unzip, save Ready, prepare. It
 * ends with one success of the task or one onError. Progress posted along the way runs 91 to 95.
 */
class PaintingTaskResourceSubscriber(val holder: PaintingTaskResource) : SingleOnSubscribe<PaintingTask> {

    override fun subscribe(emitter: SingleEmitter<PaintingTask>) {
        // Time base for the first timing log only; each later step takes its own start time.
        val start = System.currentTimeMillis()

        // A brief already on the holder is used first; otherwise it is looked up by task id, and
        // null ends the run with an "Invalid data" error.
        val taskBrief = holder.brief ?: PaintingTaskHelper.getPaintingTaskBrief(holder.taskId)
        if (taskBrief == null) {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(Throwable("Invalid data"))
                val exception = RuntimeException("handleTaskResourceDownloadResult invalid data: task is null")
                val manager = FirebaseRemoteConfigManager.getInstance()
                // A ratio of 0 or below counts as 100, and the report is sent when the ratio
                // exceeds nextInt(0, 100), a value from 0 to 99. Ratio 30 reports about 30 of
                // every 100 failures; 100 or more reports each one. Here the report is only
                // sampled while the emitter is live, unlike the later branches.
                val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            return
        }
        holder.postProgress(91)

        // Step 1. Save Downloaded state
        val downloadedResult = PaintingTaskHelper.insertResourceWithStatus(taskBrief, ResourceStatus.Downloaded)
        TimeLogUtils.logElapsed(start, StringBuilder("Save downloaded takes "), " ms", "PaintingTaskResource")

        // A negative result from the insert means the save failed; no status changes and progress
        // stays at 91.
        if (downloadedResult < 0L) {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(Throwable("Fail to save database"))
            }
            val exception = RuntimeException("Failed to save downloaded into database ${holder.taskId}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            val bundle = Bundle()
            bundle.putString("cardName", holder.taskId)
            bundle.putString("errorType", "db")
            Analytics.Tracker.reportEvent(bundle, "ResourceError")
            return
        }
        holder.postProgress(92)
        // The in-memory status follows the database only once the insert succeeded.
        holder.task.resourceStatus = ResourceStatus.Downloaded

        // If nobody is observing LiveData return
        if (!holder.taskLiveData.hasObservers()) {
            // This early exit still prepares the task before onSuccess, and a thrown exception
            // becomes onError; unzip and the Ready save are skipped, so the status stays
            // Downloaded.
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                holder.sendProgressDelayed(95)
                try {
                    holder.prepareTask()
                    taskEmitter.onSuccess(holder.task)
                } catch (e: Exception) {
                    if (!taskEmitter.isDisposed) {
                        taskEmitter.onError(e)
                    }
                }
            }
            return
        }

        // Step 2: unzip content
        val unzipStart = System.currentTimeMillis()
        // Usability is decided three ways. With an encrypted pack present, success needs
        // low-memory mode, reader mode or an existing finished image. With a premium pass, only
        // the finished image counts. Otherwise the content zip is extracted. Example: encrypted
        // pack on and file present, neither mode and no finished image gives false.
        val unzipSuccess = if (FeatureFlags.encryptedPack && PaintingTask.isContentCryptFileExist(holder.appContext, taskBrief.id)) {
            (FeatureFlags2.isLowMemoryMode() || FeatureFlags2.isReaderMode() || holder.hasFinishedImage())
        } else if (FeatureFlags2.isHasPremiumPass()) {
            holder.hasFinishedImage()
        } else {
            holder.extractContentZip()
        }
        TimeLogUtils.logElapsed(unzipStart, StringBuilder("Unzip task file takes "), " ms", "PaintingTaskResource")
        if (!unzipSuccess) {
            // The same encrypted-pack check chooses which file to delete; the stored execute state
            // for the task is removed as well.
            if (FeatureFlags.encryptedPack && PaintingTask.isContentCryptFileExist(holder.appContext, taskBrief.id)) {
                holder.deleteContentCrypt()
            } else {
                holder.deleteContentZip()
            }
            PaintingTaskHelper.deleteExecuteState(holder.taskId)
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(Throwable("Fail to unzip"))
            }
            val exception = RuntimeException("Failed to unzip ${holder.taskId}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            val bundle = Bundle()
            bundle.putString("cardName", holder.taskId)
            bundle.putString("errorType", "unzip")
            Analytics.Tracker.reportEvent(bundle, "ResourceError")
            return
        }
        holder.postProgress(93)

        // Step 3: Save Ready state and prepare the task
        val readyStart = System.currentTimeMillis()
        // Same negative-result rule as the Downloaded save; on failure the in-memory status stays
        // Downloaded.
        val readyResult = PaintingTaskHelper.insertResourceWithStatus(taskBrief, ResourceStatus.Ready)
        TimeLogUtils.logElapsed(readyStart, StringBuilder("Save ready takes "), " ms", "PaintingTaskResource")
        if (readyResult < 0L) {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(Throwable("Fail to save database"))
            }
            val exception = RuntimeException("Failed to save ready into database ${holder.taskId}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            val bundle = Bundle()
            bundle.putString("cardName", holder.taskId)
            bundle.putString("errorType", "saveReady")
            Analytics.Tracker.reportEvent(bundle, "ResourceError")
            return
        }
        holder.task.resourceStatus = ResourceStatus.Ready

        val prepareStart = System.currentTimeMillis()
        // An exception is emitted as an error without returning, so the steps below still run.
        // After onError the emitter reads as disposed, and the guarded emissions below send
        // nothing more.
        try {
            holder.prepareTask()
        } catch (e: Exception) {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(e)
            }
        }
        TimeLogUtils.logElapsed(prepareStart, StringBuilder("Prepare task takes "), " ms", "PaintingTaskResource")

        // An ERROR sectionInfoStatus after prepare counts as failure and is reported with
        // errorType prepare.
        if (holder.task.sectionInfoStatus == PaintingTask.Status.ERROR) {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                taskEmitter.onError(Throwable("Fail to prepare painting task"))
            }
            val exception = RuntimeException("Failed to prepare painting task ${holder.taskId}")
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            val bundle = Bundle()
            bundle.putString("cardName", holder.taskId)
            bundle.putString("errorType", "prepare")
            Analytics.Tracker.reportEvent(bundle, "ResourceError")
        } else {
            val taskEmitter = emitter
            if (!taskEmitter.isDisposed) {
                // Progress 95 is sent just before success, as in the no-observer path.
                holder.sendProgressDelayed(95)
                taskEmitter.onSuccess(holder.task)
            }
        }
    }
}
