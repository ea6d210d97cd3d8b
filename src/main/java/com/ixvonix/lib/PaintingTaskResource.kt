/*
 * Loads one painting task's resources off the main thread and reports the loading state through
 * two LiveData streams: one carries the loading/error/success result and one carries integer
 * progress steps. Construction calls handleTaskResource and then handleTaskAnim. The resource path
 * reads the task brief and its stored resource status, downloads the pack when nothing is stored,
 * and re-downloads when the extracted content is missing. It then marks the resource Ready, parses
 * the task configuration and saved execute state, and emits the task. Progress values go to
 * progressLiveData either directly from worker threads or, for two steps, through a delayed
 * Handler message. Cleanup helpers remove the task's files so that a broken pack can be fetched
 * again.
 */
package com.ixvonix.lib

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.Disposable
import android.app.Application
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.IOException
import kotlin.random.Random

/**
 * Holds the mutable PaintingTask shared by every loading step; the Single in handleTaskResource
 * fills it in on an io thread and then hands it to the main thread.
 */
class PaintingTaskResource constructor(
        val appContext: Application,
        val taskId: String,
        var brief: PaintingTaskBrief?
) {
    /**
     * Checked before each new load so that an unfinished earlier load is disposed first; nothing
     * in this class assigns it.
     */
    var loadDisposable: Disposable? = null
    var animDisposable: Disposable? = null
    var task: PaintingTask
    /**
     * Set directly with setValue in handleTaskResource, so that method must run on the main
     * thread, since LiveData rejects setValue from other threads.
     */
    val taskLiveData: MutableLiveData<Resource<PaintingTask>>
    /**
     * Fed with postValue from worker threads; several posts made before the main thread runs can
     * merge, so observers may see only the latest step.
     */
    val progressLiveData: MutableLiveData<Int>
    /**
     * Built with a Callback only, so it binds to the Looper of the thread running the constructor,
     * and that thread must have one.
     */
    val handler: Handler

    /**
     * The constructor completes only when reader mode is off and low-memory mode is on; each other
     * combination throws before the fields are usable.
     */
    init {
        if (FeatureFlags2.isReaderMode()) {
            brief?.title
            brief?.taskType
            throw RuntimeException("Should not be here")
        }
        if (FeatureFlags2.isLowMemoryMode()) {
            task = PaintingTask(appContext, taskId, brief?.title ?: taskId)
            taskLiveData = MutableLiveData()
            progressLiveData = MutableLiveData()
            // The handler must exist before handleTaskResource runs, because that method may call
            // sendProgressDelayed.
            handler = Handler(ProgressHandlerCallback(this))
            // Loading starts in the constructor, so observers attached afterwards get the latest
            // LiveData value rather than the whole sequence.
            handleTaskResource()
            handleTaskAnim()
        } else {
            if (!FeatureFlags2.isHasPremiumPass()) {
                throw RuntimeException("Should not be here")
            }
            brief?.title
            brief?.taskType
            throw RuntimeException("Should not be here")
        }
    }

    /**
     * Chooses one of three paths: an empty id sets ERROR at once, a task found by LocalTaskScanner
     * uses PaintingTaskPreparer, and any other task runs the download-or-prepare Single below;
     * both Singles deliver to TaskResourceObserver on the main thread.
     */
    fun handleTaskResource() {
        AppLogger.i(TAG, "handleTaskResource, id: $taskId")
        postProgress(START_PREPARE)
        if (TextUtils.isEmpty(taskId)) {
            taskLiveData.value = Resource(LoadStatus.ERROR, null, "Invalid data")
            val originalThrowable = RuntimeException("handleTaskResource invalid data: id is empty")
            val manager = FirebaseRemoteConfigManager.getInstance()
            // The sampling ratio comes from remote config, with the default table entry as
            // fallback; a value of zero or below is treated as 100.
            var ratio = manager.getLong(manager.defaultValues[NON_FATAL_REPORT_RATIO] as Long, NON_FATAL_REPORT_RATIO)
            if (ratio <= 0) {
                ratio = 100
            }
            // nextInt(0, 100) yields 0..99, so a ratio of 30 records the exception for draws
            // 0..29, about 30% of calls, and 100 always records it.
            if (ratio.toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(originalThrowable)
            }
            return
        }
        // Locally scanned tasks skip the brief lookup and the download logic entirely.
        if (LocalTaskScanner.hasTask(taskId)) {
            if (!TextUtils.isEmpty(taskId)) {
                if (loadDisposable != null && !loadDisposable!!.isDisposed) {
                    loadDisposable!!.dispose()
                }
                taskLiveData.setValue(Resource(LoadStatus.LOADING, null, null))
                Single.create(PaintingTaskPreparer(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(TaskResourceObserver(this))
            } else {
                taskLiveData.value = Resource(LoadStatus.ERROR, null, "Invalid data")
                val originalThrowable = RuntimeException("handlePrepareOfflineApkTask invalid data: id is empty")
                val manager = FirebaseRemoteConfigManager.getInstance()
                var ratio = manager.getLong(manager.defaultValues[NON_FATAL_REPORT_RATIO] as Long, NON_FATAL_REPORT_RATIO)
                if (ratio <= 0) {
                    ratio = 100
                }
                if (ratio.toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(originalThrowable)
                }
            }
            return
        }
        // Disposes any still-running load so that two Singles never write the shared task at once.
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            loadDisposable!!.dispose()
        }
        taskLiveData.setValue(Resource(LoadStatus.LOADING, null, null))
        // The body runs on Schedulers.io(). Every exit either emits through the emitter, or passes
        // the emitter to a download callback and returns, leaving the outcome of the Single to
        // that callback.
        Single.create(SingleOnSubscribe<PaintingTask> { holder ->
            postProgress(START_PREPARE_BRIEF)
            // Shadows the field: a brief given to the constructor is used as is, otherwise it is
            // read from storage by id; the field itself is not updated.
            var brief = brief
            if (brief == null) {
                brief = PaintingTaskHelper.getPaintingTaskBrief(taskId)
            }
            if (brief == null) {
                if (!holder.isDisposed) {
                    holder.onError(Throwable("Invalid data"))
                    val originalThrowable = RuntimeException("handleTaskResource invalid data: task is null")
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    var ratio = manager.getLong(manager.defaultValues[NON_FATAL_REPORT_RATIO] as Long, NON_FATAL_REPORT_RATIO)
                    if (ratio <= 0) {
                        ratio = 100
                    }
                    if (ratio.toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(originalThrowable)
                    }
                }
                return@SingleOnSubscribe
            }
            //判断是否下载
            //获取数据库中保存的资源状态
            task.resourceStatus = PaintingTaskHelper.getResourceStatus(taskId)
            // Status None means nothing is stored for this id, so the pack is fetched. A brief
            // flagged isUsingFinishFromUrl fetches only the finished image, and any other brief
            // fetches the content pack.
            postProgress(START_PREPARE_BRIEF_AND_RESOURCE_SUCCESS)
            //如果没下载，进行下载任务
            if (task.resourceStatus == ResourceStatus.None) {
                if (brief.isUsingFinishFromUrl) {
                    downloadFinishFile(holder)
                } else {
                    downloadTaskFile(holder)
                }
                return@SingleOnSubscribe
            }

            // Downloaded means the pack file is on disk but not yet confirmed usable. In the
            // encrypted branch, low-memory mode accepts the crypt file alone, and otherwise the
            // finished image must exist. In the plain branch, the zip is extracted unless the
            // premium pass is active.
            if (task.resourceStatus == ResourceStatus.Downloaded) {
                var previewExists = false
                if (AppConfig.encryptedPack && PaintingTask.isContentCryptFileExist(appContext, brief.id)) {
                    previewExists = if (FeatureFlags2.isLowMemoryMode()) {
                        true
                    } else {
                        hasFinishedImage()
                    }
                } else {
                    //普通资源解压
                    previewExists = if (FeatureFlags2.isHasPremiumPass()) {
                        hasFinishedImage()
                    } else {
                        extractContentZip()
                    }
                }

                //判断是否解压成功，如果失败需要重新下载
                if (!previewExists) {
                    // A failed check clears the extracted files, the pack, and the saved execute
                    // state before downloading again, so that the new download starts from
                    // nothing.
                    deleteResources()
                    if (!AppConfig.encryptedPack || !PaintingTask.isContentCryptFileExist(appContext, brief.id)) {
                        deleteContentZip()
                    } else {
                        deleteContentCrypt()
                    }
                    PaintingTaskHelper.deleteExecuteState(taskId)
                    if (brief.isUsingFinishFromUrl) {
                        downloadFinishFile(holder)
                    } else {
                        downloadTaskFile(holder)
                    }
                    return@SingleOnSubscribe
                }
                postProgress(RESOURCE_READY)

                //解压成功，更新数据库数据
                val insertResult = PaintingTaskHelper.insertResourceWithStatus(brief, ResourceStatus.Ready)
                postProgress(SAVE_RESOURCE_STATUS_SUCCESS)
                // A negative insert result counts as a failed write; status Ready is kept only
                // after a non-negative result.
                if (insertResult < 0) {
                    if (!holder.isDisposed) {
                        holder.onError(Throwable("Fail to save database"))
                    }
                    return@SingleOnSubscribe
                }
                // 删除原文件
                if (!AppConfig.encryptedPack || !PaintingTask.isContentCryptFileExist(appContext, brief.id)) {
                    // A plain zip is deleted once its contents are extracted, but an encrypted
                    // crypt file is kept because prepareTask reads entries straight from it.
                    deleteContentZip()
                }
                task.resourceStatus = ResourceStatus.Ready
            }
            //打开holder判断，没关闭
            if (holder.isDisposed) {
                // Stops without emitting when the subscriber has already disposed, which avoids
                // parsing work whose result nobody would receive.
                return@SingleOnSubscribe
            }
            postProgress(PREPARE_TASK)
            // A parse failure is reported through onError, but execution continues. Once the
            // emitter has fired onError it reports itself disposed, so the success emission below
            // is skipped.
            try {
                prepareTask()
            } catch (e: Exception) {
                if (!holder.isDisposed) {
                    holder.onError(e)
                }
            }
            // Queued for 500 ms through the handler; any queued START_DOWNLOAD_TASK_FILE message
            // is dropped in its place.
            sendProgressDelayed(START_FINISH_TASK_FILE)
            // A config that parsed without throwing can still set sectionInfoStatus to ERROR, and
            // that case also ends in onError.
            if (task.sectionInfoStatus == PaintingTask.Status.ERROR) {
                if (!holder.isDisposed) {
                    holder.onError(Throwable("Fail to prepare painting task"))
                }
            } else {
                if (!holder.isDisposed) {
                    holder.onSuccess(task)
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(TaskResourceObserver(this))
    }

    /**
     * 获取任务资源
     * 使用finish文件
     * @param holder
     */
    fun downloadFinishFile(holder: SingleEmitter<PaintingTask>) {
        // Fetches only the finished image, straight to its final path. Nothing is extracted
        // afterwards, so FinishDownloadCallback receives the start time and the emitter to
        // complete the load.
        AppLogger.i(TAG, "downloadFinishFile")
        sendProgressDelayed(START_DOWNLOAD_TASK_FILE)
        // The brief is looked up again, so this method also works when it is called without a
        // brief passed to the constructor.
        var brief = brief
        if (brief == null) {
            brief = PaintingTaskHelper.getPaintingTaskBrief(taskId)
        }
        if (brief == null) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Unknown task"))
            }
            return
        }
        val finishUrl = brief.finish
        //判断是否任务有效
        if (finishUrl == null) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Null finish url"))
            }
            return
        }
        //判断是否余量足够
        if (!PaintingTaskUtils.hasEnoughStorage(appContext)) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("No enough storage"))
            }
            return
        }
        //获取下载文件路径
        val finishPath = PaintingTask.getFinishedImagePath(appContext, taskId)
        // Fails with "Fail to download" when no target path can be resolved, before any network
        // work starts.
        if (TextUtils.isEmpty(finishPath)) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Fail to download"))
            }
            return
        }
        //开始下载
        val startTimestamp = System.currentTimeMillis()
        // The download callback receives the emitter, so the outcome of the Single is decided
        // there and not in this method.
        FileDownloader.download(taskId,
            finishUrl, finishPath,
            FinishDownloadCallback(startTimestamp, this, holder))
    }

    /**
     * 获取任务资源
     * 使用zip|crypt
     * @param holder
     */
    fun downloadTaskFile(holder: SingleEmitter<PaintingTask>) {
        // Fetches the content pack. The target is the crypt path when encrypted packs are enabled
        // and the URL contains "cryptTo", otherwise the zip path. That choice decides which file
        // the later isContentCryptFileExist checks find.
        AppLogger.i(TAG, "downloadTaskFile")
        sendProgressDelayed(START_DOWNLOAD_TASK_FILE)
        var brief = brief
        if (brief == null) {
            brief = PaintingTaskHelper.getPaintingTaskBrief(taskId)
        }
        if (brief == null) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Unknown task"))
            }
            return
        }
        val currentUrl = brief.url
        //判断是否任务有效
        if (currentUrl == null) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Null url"))
            }
            return
        }
        //判断是否余量足够
        if (!PaintingTaskUtils.hasEnoughStorage(appContext)) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("No enough storage"))
            }
            return
        }
        //获取下载文件路径
        val downloadPath: String?
        downloadPath = if (AppConfig.encryptedPack && currentUrl.contains("cryptTo")) {
            //加密分支
            PaintingTask.getContentCryptPath(appContext, taskId)
        } else {
            //非加密分支
            PaintingTask.getContentZipPath(appContext, taskId)
        }
        // An empty target path fails before the download starts, which keeps FileDownloader from
        // writing to an unresolved location.
        if (TextUtils.isEmpty(downloadPath)) {
            if (!holder.isDisposed) {
                holder.onError(Throwable("Fail to download"))
            }
            return
        }
        //开始下载
        val startTimestamp = System.currentTimeMillis()
        FileDownloader.download(taskId,
            currentUrl,
            downloadPath,
            TaskDownloadCallback(startTimestamp, this, holder))
    }

    /**
     * Fills the shared task from whichever pack form is on disk and then from the saved execute
     * state. It runs on the io thread inside the Single, and its exceptions reach the emitter
     * through the caller's catch.
     */
    @WorkerThread
    @Throws(IOException::class, ClassNotFoundException::class, InterruptedException::class)
    fun prepareTask() {
        if (AppConfig.encryptedPack && PaintingTask.isContentCryptFileExist(appContext, taskId)) {
            // The three coroutines start right away and run in parallel on Dispatchers.IO; parsing
            // the config does not wait for the finished-image or contour work.
            val readConfig = CoroutineScope(Dispatchers.IO).launch {
                val start = System.currentTimeMillis()
                val crypt = CryptFileHelper.readEntry(PaintingTask.getContentCryptPath(appContext, taskId), "config")
                AppLogger.i(TAG, "prepareTask readConfigDataSync takes ${System.currentTimeMillis() - start}")
                val smallDataTime = System.currentTimeMillis()
                PaintingTask.parseTask(task, crypt.content ?: "")
                AppLogger.i(TAG, "prepareTask parseTask takes ${System.currentTimeMillis() - smallDataTime}")
            }
            val readFinishedData = CoroutineScope(Dispatchers.IO).launch {
                CryptFileHelper.clearFinished(appContext, taskId)
            }
            val readContourData = CoroutineScope(Dispatchers.IO).launch {
                CryptFileHelper.prepareContour(appContext, taskId)
            }
            // Blocks the io thread until the needed jobs finish, so the task is parsed before
            // prepareTask returns.
            runBlocking {
                readConfig.join()
                // Outside low-memory and premium-pass modes, readFinishedData is not awaited and
                // may still be running after prepareTask returns.
                if (FeatureFlags2.isLowMemoryMode() || FeatureFlags2.isHasPremiumPass()) {
                    readFinishedData.join()
                }
                readContourData.join()
            }
        } else {
            // A plain pack was extracted earlier, so its config is read as a separate file from
            // the task folder.
            val taskInfo = FileUtil.readText(PaintingTask.getConfigPath(appContext, taskId))
            PaintingTask.parseTask(task, taskInfo)
        }
        //解析任务执行状态
        val executeState = PaintingTaskHelper.getExecuteState(taskId)
        // With no saved state, the task starts as None with no executed sections; needLockColor
        // keeps whatever value it already had.
        if (executeState == null) {
            task.executeStatus = ExecuteStatus.None
            task.setExecutedSectionsInfo("")
        } else {
            // Enum valueOf throws IllegalArgumentException for an unknown stored status name, and
            // the catch in handleTaskResource turns that into onError.
            task.executeStatus = ExecuteStatus.valueOf(executeState.status)
            task.setExecutedSectionsInfo(executeState.executedSectionsInfo)
            task.needLockColor = executeState.needLockColor == 1
        }
    }

    /**
     * Unzips the content pack into the task folder and returns the unzip result, which the caller
     * uses as its check that the content exists.
     */
    @WorkerThread
    fun extractContentZip(): Boolean {
        val taskPath = PaintingTaskUtils.getTaskPath(appContext, taskId)
        if (TextUtils.isEmpty(taskPath)) {
            return false
        }
        val folder = File(taskPath)
        if (!folder.exists()) {
            // mkdir creates only the last path segment, so the parent folders must already exist.
            folder.mkdir()
        }
        return FileUtil.unzip(PaintingTask.getContentZipPath(appContext, taskId), taskPath)
    }

    /**
     * Checks for the finished image at the path the task itself reports, in place of extracting
     * the pack.
     */
    @WorkerThread
    fun hasFinishedImage(): Boolean {
        return fileExists(task.getFinishedImagePath(appContext))
    }

    /**
     * A locally scanned task extracts and loads its animation on the calling thread, which is the
     * main thread when this runs from the constructor. Any other task does the same work in
     * TaskAnimOnSubscribe on io, and only errors are logged.
     */
    fun handleTaskAnim() {
        AppLogger.i(TAG, "handleTaskAnim, id: $taskId")
        if (TextUtils.isEmpty(taskId)) {
            return
        }
        if (LocalTaskScanner.hasTask(taskId)) {
            extractAnimZip()
            loadAnimConfig()
        } else {
            Completable.create(TaskAnimOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(TaskAnimObserver())
        }
    }

    /**
     * Deletes every file derived from the pack and returns true when at least one deletion
     * succeeded; it returns false when nothing existed or every delete failed.
     */
    @WorkerThread
    fun deleteResources(): Boolean {
        var success = false
        //delete config
        if (!AppConfig.encryptedPack || !PaintingTask.isContentCryptFileExist(appContext, taskId)) {
            // The config and the SVG contour are left alone when an encrypted crypt file exists,
            // since that form of pack does not extract them as separate files.
            val configPath = PaintingTask.getConfigPath(appContext, taskId)
            if (!TextUtils.isEmpty(configPath)) {
                val config = File(configPath)
                if (config.exists()) {
                    success = config.delete()
                }
            }
        }
        //delete base image
        var imagePath = PaintingTask.getContourImagePath(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }
        //delete base image
        imagePath = PaintingTask.getContourPdfImagePath(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }
        //delete contour image
        if (!AppConfig.encryptedPack || !PaintingTask.isContentCryptFileExist(appContext, taskId)) {
            imagePath = PaintingTask.getContourSvgImagePath(appContext, taskId)
            if (!TextUtils.isEmpty(imagePath)) {
                val image = File(imagePath)
                if (image.exists()) {
                    val imageSuccess = image.delete()
                    success = success || imageSuccess
                }
            }
        }
        //delete executed png
        imagePath = PaintingTask.getExecutedPath(appContext, taskId)
 
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }
        //delete executed 565 png
        imagePath = PaintingTask.getExecuted565Path(appContext, taskId)
 
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }
        //delete finished png
        val finished = if (task?.executeStatus == ExecuteStatus.Done || brief?.url == null) {
            true
        } else {
            false
        }
        // The finished image is kept when the task is Done or the brief has no content URL;
        // otherwise it is deleted with the other outputs.
        if (!finished) {
            imagePath = PaintingTask.getFinishedImagePath(appContext, taskId)
            if (!TextUtils.isEmpty(imagePath)) {
                val image = File(imagePath)
                if (image.exists()) {
                    val imageSuccess = image.delete()
                    success = success || imageSuccess
                }
            }
        }
        //delete preview png
        imagePath = PaintingTask.getPreviewPath(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }
        //delete preview thumb
        imagePath = PaintingTask.getPreviewWithThumbnailPath(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                val imageSuccess = image.delete()
                success = success || imageSuccess
            }
        }

        //delete executed png
        imagePath = PaintingTask.getExecutedPath(appContext, taskId)
        // This second pass over the executed images ignores the delete results, so it never
        // changes the return value.
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                image.delete()
            }
            val image565 = File(PaintingTask.getExecuted565Path(appContext, taskId))
            if (image565.exists()) {
                image565.delete()
            }
        }

        //delete zip files
        if (!AppConfig.encryptedPack || !PaintingTask.isContentCryptFileExist(appContext, taskId)) {
            // Removes whichever pack form is present, using the same encrypted-pack test as the
            // rest of the class.
            val zipSuccess = deleteContentZip()
            success = success || zipSuccess
        } else {
            val cryptSuccess = deleteContentCrypt()
            success = success || cryptSuccess
        }
        //delete anim zip
        var animSuccess = false
        imagePath = PaintingTask.getAnimZipPath(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                animSuccess = image.delete()
            }
        }
        //delete anim folder, only tried when the anim zip was not deleted
        imagePath = PaintingTask.getAnimFolder(appContext, taskId)
        if (!TextUtils.isEmpty(imagePath)) {
            val image = File(imagePath)
            if (image.exists()) {
                // File.delete fails on a directory that still has entries, so this returns false
                // unless the folder is already empty.
                animSuccess = animSuccess || image.delete()
            }
        }
        return success || animSuccess
    }

    /**
     * Returns true only when the crypt file existed and was deleted; an empty path or a missing
     * file gives false.
     */
    fun deleteContentCrypt(): Boolean {
        var success = false
        //delete zip files
        val zipPath = PaintingTask.getContentCryptPath(appContext, taskId)
        if (!TextUtils.isEmpty(zipPath)) {
            val zip = File(zipPath)
            if (zip.exists()) {
                success = zip.delete()
            }
        }
        return success
    }

    /**
     * Returns true only when the zip existed and was deleted, so a later caller can tell whether a
     * pack was really removed.
     */
    fun deleteContentZip(): Boolean {
        var success = false
        //delete zip files
        val zipPath = PaintingTask.getContentZipPath(appContext, taskId)
        if (!TextUtils.isEmpty(zipPath)) {
            val zip = File(zipPath)
            if (zip.exists()) {
                success = zip.delete()
            }
        }
        return success
    }

    /**
     * Unzips the animation pack into its folder; the unzip result is discarded, so a failed
     * extraction shows only as a missing anim config later.
     */
    @WorkerThread
    fun extractAnimZip() {
        val animPath = PaintingTask.getAnimFolder(appContext, taskId)
        if (TextUtils.isEmpty(animPath)) {
            return
        }
        val folder = File(animPath)
        if (!folder.exists()) {
            folder.mkdir()
        }
        FileUtil.unzip(PaintingTask.getAnimZipPath(appContext, taskId), animPath)
    }

    /**
     * Parses the animation config into the shared task only when the file exists; a missing file
     * leaves the task's animation data untouched.
     */
    @WorkerThread
    fun loadAnimConfig() {
        val animConfig = PaintingTask.getAnimConfig(appContext, taskId)
        if (fileExists(animConfig)) {
            val data = FileUtil.readText(animConfig)
            PaintingTask.parseAnimConfig(task, data)
        }
    }

    /**
     * Frees the task's resources; neither disposable is touched here.
     */
    fun release() {
        task.release()
    }

    fun postProgress(progress: Int) {
        progressLiveData.postValue(progress)
    }

    /**
     * Clears both pending delayed codes before queuing the new one, so at most one of them is
     * waiting at any time. Calling it with 22 and then with 95 within 500 ms delivers only 95.
     */
    fun sendProgressDelayed(progress: Int) {
        handler.removeMessages(START_DOWNLOAD_TASK_FILE)
        handler.removeMessages(START_FINISH_TASK_FILE)
        handler.sendEmptyMessageDelayed(progress, PROGRESS_SEND_INTERVAL)
    }

    /**
     * Observes the background animation load, ignores subscription and completion, and only logs
     * an error message.
     */
    class TaskAnimObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}
        override fun onError(e: Throwable) {
            AppLogger.e(TAG, "handleTaskAnim failed: " + e.message)
        }
    }

    companion object {
        private const val TAG = "PaintingTaskResource"
        private const val NON_FATAL_REPORT_RATIO = "non_fatal_report_ratio"
        /**
         * Progress steps rise in this order as loading advances. START_DOWNLOAD_TASK_FILE and
         * START_FINISH_TASK_FILE also serve as Handler message codes in sendProgressDelayed.
         */
        private const val START_PREPARE = 0
        private const val START_PREPARE_BRIEF = 2
        private const val START_PREPARE_BRIEF_AND_RESOURCE_SUCCESS = 3
        private const val START_DOWNLOAD_TASK_FILE = 22
        private const val RESOURCE_READY = 60
        private const val SAVE_RESOURCE_STATUS_SUCCESS = 80
        private const val PREPARE_TASK = 90
        private const val START_FINISH_TASK_FILE = 95
        /**
         * Delay in milliseconds applied to each message that sendProgressDelayed queues.
         */
        private const val PROGRESS_SEND_INTERVAL = 500L
    }
} // END class
