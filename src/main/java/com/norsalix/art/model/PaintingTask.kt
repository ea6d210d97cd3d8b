/*
 * Keeps the state of one numbered colouring task, and maps its id to the files in its task folder.
 * The companion builds those file paths from PaintingTaskUtils.getTaskPath. Its parseTask fills an
 * instance's section groups, size and type from a JSON description and moves sectionInfoStatus
 * from IDLE through PREPARING to READY or ERROR. Once the task is READY, touch lookups, section
 * execution and group activation all work against the same sectionGroupMap and executedSectionSet.
 * Switching the active group notifies weakly held listeners. Progress is saved and restored
 * through a comma-separated string of executed section ids.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.LoganSquare
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.AdapterFactory
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.ClockStore
import com.ixvonix.lib.ColorGroupItem
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.CryptFileHelper
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PaintingTaskUtils
import com.ixvonix.lib.ListUtils
import kotlin.random.Random
import com.ixvonix.lib.StringSplitter
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.anim.AnimConfigList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

/**
 * Holds one task's groups, progress and statuses; many methods read sectionGroupMap and
 * executedSectionSet without locks, and only isGroupHasUnexecutedSections is synchronized.
 */
@Suppress("unused")
open class PaintingTask(
    val context: Context,
    val id: String,
    val title: String = id
) {
    /**
     * Path helpers that need no instance, plus the parsing entry points that fill an instance from
     * JSON.
     */
    companion object {
        private val LOG_TAG = PaintingTask::class.java.simpleName

        private const val ANIM_IMAGES_FOLDER = "anim/images/"
        private const val ANIM_GIF = "anim/anim.gif"
        private const val ANIM_DATA_FILE = "anim/data.json"
        private const val ANIM_CONFIG_FILE = "anim/config"
        private const val ANIM_FINISHED_FILE = "anim/finished"
        private const val ANIM_ZIP_FILE = "anim.zip"
        private const val ANIM_FOLDER = "anim/"

        const val SIZE_NOT_SET = -1

        const val TYPE_MULTICOLORED = 0
        const val TYPE_PURE_COLOR = 1

        const val CONTENT_ZIP_FILE = "content.zip"
        const val CONFIG_FILE = "config"
        const val PREVIEW_FILE = "preview"
        const val PREVIEW__WITH_THUMBNAIL_FILE = "previewWithThumbnail"
        const val FINISHED_FILE = "finished"

        const val CONTOUR_SVG_FILE = "contourv"
        const val EXECUTING_BITMAP_COLORIZE = "executing_bitmap_colorize" // colorize
        const val EXECUTED_FILE = "executed"
        const val EXECUTED_FILE565 = "executed565"

        const val EXECUTED_FILE_TMP = "executedTmp"

        const val PREVIEW_TMP_FILE = "previewTmp"

        private const val KEY_ID = "id"
        private const val KEY_GROUP_LIST = "group_list"
        private const val KEY_VERSION = "version"
        private const val KEY_TYPE = "type"

        private const val KEY_WIDTH = "width"
        private const val KEY_HEIGHT = "height"

        private const val CONTOUR_FILE = "contour"
        private const val CONTOUR_SVG_BITMAP_FILE = "contourv_bitmap"
        private const val CONTOUR_PDF_FILE = "contourf"

        private const val CONTENT_CRYPT_ZIP_FILE = "content_crypt"

        /**
         * Read from remote config once, on first use, and then cached for the process; the value
         * is cast to Int, so the config must hold an integer.
         */
        private val lockProgressDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FirebaseRemoteConfigManager.getInstance().getLockProgressConfig().value as Int }
        private
        val lockProgress: Int
            get() = lockProgressDelegate.value

        /**
         * Every path helper below follows this pattern: it returns an empty string when the task
         * folder cannot be resolved, or else the folder joined with a fixed relative name, so
         * callers must treat an empty result as "no path".
         */
        fun getAnimConfig(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_CONFIG_FILE)
        }

        fun getAnimData(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_DATA_FILE)
        }

        fun getAnimFinished(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_FINISHED_FILE)
        }

        fun getAnimFolder(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_FOLDER)
        }

        fun getAnimGif(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_GIF)
        }

        fun getAnimImagesFolder(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_IMAGES_FOLDER)
        }

        fun getAnimZipPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, ANIM_ZIP_FILE)
        }

        fun getColorizeImagePath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, EXECUTING_BITMAP_COLORIZE)
        }

        fun getConfigPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONFIG_FILE)
        }

        fun getContentCryptPath(context: Context, id: String): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTENT_CRYPT_ZIP_FILE)
        }

        /**
         * Builds a File from the encrypted-content path and reports whether it exists on disk;
         * parseTask and getFinishImage use this to choose the encrypted route.
         */
        fun isContentCryptFileExist(context: Context, id: String): Boolean {
            return File(getContentCryptPath(context, id)).exists()
        }

        fun getContentZipPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTENT_ZIP_FILE)
        }

        fun getContourImagePath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTOUR_FILE)
        }

        fun getContourPdfImagePath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTOUR_PDF_FILE)
        }

        fun getContourSvgBitmapPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTOUR_SVG_BITMAP_FILE)
        }

        fun getContourSvgImagePath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, CONTOUR_SVG_FILE)
        }

        fun getExecuted565Path(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, EXECUTED_FILE565)
        }

        fun getExecutedPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, EXECUTED_FILE)
        }

        fun getExecutedTmpPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, EXECUTED_FILE_TMP)
        }

        fun getFinishedImagePath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, FINISHED_FILE)
        }

        fun getPreviewPath(
            context: Context,
            id: String
        ): String {
            val folderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(folderPath)) {
                return ""
            }
            return BundleFactory.concat(folderPath, PREVIEW_FILE)
        }

        fun getPreviewTmpPath(
            context: Context,
            id: String
        ): String {
            val taskFolderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(taskFolderPath)) {
                return ""
            }
            return BundleFactory.concat(taskFolderPath, PREVIEW_TMP_FILE)
        }

        fun getPreviewWithThumbnailPath(
            context: Context,
            id: String
        ): String {
            val taskFolderPath: String = PaintingTaskUtils.getTaskPath(context, id)
            if (TextUtils.isEmpty(taskFolderPath)) {
                return ""
            }
            return BundleFactory.concat(taskFolderPath, PREVIEW__WITH_THUMBNAIL_FILE)
        }

        /**
         * Parse anim config
         */
        @Throws(IOException::class)
        fun parseAnimConfig(
            paintingTask: PaintingTask,
            animConfig: String
        ) {
            // A JSONException is only logged and leaves animConfigList unchanged (null if it was
            // never parsed); an IOException from the parser is passed on to the caller.
            try {
                paintingTask.animConfigList = LoganSquare.parse<AnimConfigList>(
                    animConfig,
                    AnimConfigList::class.java
                )
            } catch (e: JSONException) {
                AppLogger.e(LOG_TAG, "Fail to parse anim config", e)
            }
        }

        /**
         * Parse painting task from the task info JSON
         */
        fun parseTask(
            paintingTask: PaintingTask,
            taskInfo: String
        ) {
            // Guards against parsing twice: a task that is already PREPARING or READY is left as
            // it is, so only IDLE or ERROR tasks are re-parsed (release() puts a task back to
            // IDLE).
            if (paintingTask.sectionInfoStatus == Status.PREPARING || paintingTask.sectionInfoStatus == Status.READY) {
                // The task is preparing or ready
                return
            }
            paintingTask.sectionInfoStatus = Status.PREPARING
            // The map is cleared before refilling, so groups from an earlier failed parse do not
            // mix with the new ones.
            paintingTask.sectionGroupMap.clear()

            try {
                val json = JSONObject(taskInfo)
                if (json.has(KEY_VERSION)) {
                    // Has version
                    val version: Int = json.getInt(KEY_VERSION)
                    // The type key is honoured only from format version 3 on; older or unversioned
                    // data keeps the current type (0, multicoloured, on a fresh instance).
                    if (version >= 3) {
                        if (json.has(KEY_TYPE)) {
                            paintingTask.type = json.getInt(KEY_TYPE)
                        }
                    }
                }
                if (json.has(KEY_WIDTH)) {
                    paintingTask.width = json.getInt(KEY_WIDTH)
                }
                if (json.has(KEY_HEIGHT)) {
                    paintingTask.height = json.getInt(KEY_HEIGHT)
                }
                // colorIndex ends up as the id of the first group in the list, which becomes the
                // initially active group; it stays -1 when the list is empty.
                var colorIndex = -1
                var sectionCount = 0
                val groupJsonArray = json.getJSONArray(KEY_GROUP_LIST)
                val size = groupJsonArray.length()
                var index = 0
                while (index < size) {
                    val groupJsonObject = groupJsonArray.getJSONObject(index)
                    val group: SectionGroup = SectionGroup.parseSectionGroup(groupJsonObject)
                    // Entries that share an id are merged: later sections are appended to the
                    // group already in the map, so one id can gather sections from several JSON
                    // entries.
                    if (paintingTask.sectionGroupMap.containsKey(group.id)) {
                        val colorGroup = paintingTask.sectionGroupMap[group.id]
                        colorGroup?.sectionList?.addAll(group.sectionList)
                    } else {
                        paintingTask.sectionGroupMap[group.id] = group
                    }
                    // Integer arithmetic marks at most one list position as locked, for example 20
                    // groups with lockProgress 50 gives 20*50/100 = 10, so only index 10 is
                    // locked; with lockProgress 100 the index never reaches size and nothing is
                    // locked.
                    val isLockColor = index == size * lockProgress / 100
                    group.isLock = isLockColor
                    // sectionCount counts every parsed section, merged ones included, and
                    // checkExecuteStatus compares it with the executed list to decide Done.
                    sectionCount += group.sectionList.size
                    if (colorIndex < 0) {
                        colorIndex = group.id
                    }
                    index++
                }
                paintingTask.sectionCount = sectionCount
                // Activating the first group happens while the status is still PREPARING, so
                // listeners are notified before the task reports ready.
                paintingTask.setActivatedGroup(colorIndex)

                // For pure-colour tasks with the encrypted-pack flag on, an existing encrypted
                // file sends loading through ClockStore.load, and the task is marked READY at
                // once, skipping the contour conversion below.
                if (paintingTask.type == TYPE_PURE_COLOR && FeatureFlags.encryptedPack) {
                    // The context is taken from the first available source: the weakly held
                    // context, then AppContextProvider, then the application context, which is
                    // force-unwrapped and throws if it is also null.
                    val checkContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContextProvider.getContext()
                        ?: PaintingApplication.appContext!!
                    val isCryptFileExist = isContentCryptFileExist(checkContext, paintingTask.id)
                    if (isCryptFileExist) {
                        val loadContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                            ?: AppContextProvider.getContext()
                            ?: PaintingApplication.appContext!!
                        ClockStore.load(loadContext, paintingTask)
                        paintingTask.sectionInfoStatus = Status.READY
                        return
                    }
                }

                // Pure-colour tasks without the encrypted file have ClockStore.convertContour
                // called with the contour SVG path and the finished image path.
                if (paintingTask.type == TYPE_PURE_COLOR) {
                    val contourContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContextProvider.getContext()
                        ?: PaintingApplication.appContext!!
                    val contourSvgImagePath = paintingTask.getContourSvgImagePath(contourContext)
                    val finishedContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContextProvider.getContext()
                        ?: PaintingApplication.appContext!!
                    ClockStore.convertContour(
                        paintingTask,
                        contourSvgImagePath,
                        paintingTask.getFinishedImagePath(finishedContext)
                    )
                }
                paintingTask.sectionInfoStatus = Status.READY
            } catch (e: JSONException) {
                AppLogger.e(LOG_TAG, "Fail to parse task", e)
                // A malformed description leaves the task in ERROR, so isReady stays false, and a
                // later parseTask call may try again.
                paintingTask.sectionInfoStatus = Status.ERROR

                val excp = RuntimeException("parseTask " + paintingTask.id, e)
                val config = FirebaseRemoteConfigManager.getInstance()
                // A configured ratio of zero or less is treated as 100, so reporting then happens
                // on every failure.
                var sampleRate = config.getLong(config.values["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if (sampleRate <= 0L) {
                    sampleRate = 100
                }
                // Random.nextInt(0, 100) yields 0..99, so a ratio of 30 records the exception on
                // about 30% of failures and a ratio of 100 records it every time.
                if (sampleRate.toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(excp)
                }
            }
        }

        /**
         * Save colorize bitmap
         */
        @Throws(IOException::class)
        fun saveColorizeBitmap(
            context: Context,
            id: String,
            bitmap: Bitmap
        ): Boolean {
            val filePath = getColorizeImagePath(context, id)
            val file = File(filePath)
            // The stream is opened outside the try, so a missing folder or unwritable path throws
            // IOException instead of returning false.
            val fos = FileOutputStream(file)
            var success = false
            try {
                // Any exception during compression is swallowed and the method returns false; a
                // true result means Bitmap.compress reported success.
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: Exception) {
                // nothing to do.
            } finally {
                // The finally block flushes and closes the stream on both paths.
                fos.flush()
                fos.close()
            }
            return success
        }
    }

    /**
     * Lifecycle of the section data, driven by parseTask and release(); only READY enables touch
     * handling and group lookup.
     */
    enum class Status {
        IDLE, // The task is wait for preparing.
        PREPARING, // The task is preparing.
        READY, // The task is ready.
        ERROR, // The task has a error to parse.
    }

    /**
     * Set only by parseTask from the task JSON; TYPE_PURE_COLOR changes how parseTask and
     * getFinishImage load content.
     */
    var type = 0
        private set

    private val drawDebugRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4.0f
        style = Paint.Style.STROKE
        color = Color.RED
    }

    /**
     * Width and height stay SIZE_NOT_SET until parseTask finds them in the JSON, and the getters
     * then fall back to a caller-supplied default.
     */
    private var width = SIZE_NOT_SET

    private var height = SIZE_NOT_SET

    var sectionCount = 0
        private set

    /**
     * The activated group id
     */
    private var activatedGroup = -1

    /**
     * The group color map
     */
    private val sectionGroupMap: MutableMap<Int, SectionGroup> = LinkedHashMap()

    /**
     * The executed section list
     */
    val executedSectionList: MutableList<Int> = ArrayList()

    /**
     * The executed section set to accelerate the query speed
     */
    private var executedSectionSet = HashSet<Int>()

    /**
     * Read by isReady; parseTask writes it, and release() resets it to IDLE.
     */
    var sectionInfoStatus = Status.IDLE

    /**
     * The resource status
     */
    var resourceStatus = ResourceStatus.None

    /**
     * Moved to Processing or Done only by checkExecuteStatus; nothing shown here moves it back.
     */
    var executeStatus = ExecuteStatus.None

    /**
     * Null until the anim config is parsed
     */
    var animConfigList: AnimConfigList? = null

    /**
     * The need to lock color progress
     */
    var needLockColor = false

    /**
     * The start color time
     */
    var startColorTime: Long = 0

    /**
     * Returns the parsed width, or defaultValue (2048 unless given) while the JSON has supplied
     * none.
     */
    open fun getWidth(defaultValue: Int = 2048): Int {
        return if (width != SIZE_NOT_SET) width else defaultValue
    }

    open fun getHeight(defaultValue: Int = 2048): Int {
        return if (height != SIZE_NOT_SET) height else defaultValue
    }

    /**
     * Listeners are held weakly, so a listener with no other strong reference is silently skipped
     * during notification; its empty reference stays in the list until
     * releaseOnActivatedGroupChangedListener clears everything.
     */
    private val onActivatedGroupChangedListenerList: MutableList<WeakReference<OnActivatedGroupChangedListener>> =
        ArrayList()

    /**
     * Check if group has unexecuted section
     */
    @Synchronized
    private fun isGroupHasUnexecutedSections(group: SectionGroup): Boolean {
        // The group's hasUnexecutedSections flag acts as a one-way cache: once a scan finds the
        // group complete the flag is false, and later calls return false without scanning.
        if (!group.hasUnexecutedSections) {
            return false
        }
        var hasUnexecutedSections = false
        val sectionList = group.sectionList
        if (sectionList.isNotEmpty()) {
            for (section in sectionList) {
                // Null entries in the section list are skipped and never count as unexecuted.
                if (section == null) {
                    continue
                }
                if (!executedSectionSet.contains(section.id)) {
                    hasUnexecutedSections = true
                    break
                }
            }
        }
        // The scan result is written back to the group so that later calls can short-circuit.
        group.hasUnexecutedSections = hasUnexecutedSections
        return hasUnexecutedSections
    }

    /**
     * Add on activated group changed listener
     */
    fun addOnActivatedGroupChangedListener(listener: OnActivatedGroupChangedListener) {
        // Listeners are wrapped in WeakReference here; the caller must keep its own strong
        // reference for callbacks to keep arriving.
        onActivatedGroupChangedListenerList.add(WeakReference(listener))
    }

    /**
     * Check if can activate another color
     */
    fun checkActivateGroup(vibrate: Boolean): Boolean {
        // Check whether the current group has finished
        val activeGroup = sectionGroupMap[activatedGroup]
        // While the active group still has open sections, nothing switches and the method returns
        // false.
        if (activeGroup != null && isGroupHasUnexecutedSections(activeGroup)) {
            return false
        }

        // Find a color that has not been completed
        val activateGroup = ListUtils.first(
            ListUtils.sortedWith(
                { group1: Int, group2: Int ->
                    val colorGroup1 = sectionGroupMap[group1]
                    // Groups with no open sections get Int.MAX_VALUE and sort last; open groups
                    // get a distance measured forward from the active id, wrapping around.
                    var delta1 = Int.MAX_VALUE
                    if (colorGroup1 != null && isGroupHasUnexecutedSections(colorGroup1)) {
                        // Ids below the active one are pushed back by the group count, for example
                        // with active 3 and 6 groups: group 4 gets 1, group 5 gets 2, group 2 gets
                        // 1+6 = 7, group 0 gets 3+6 = 9, so the next higher open group wins.
                        delta1 = Math.abs(group1 - activatedGroup) + if (group1 < activatedGroup) {
                            sectionGroupMap.size
                        } else {
                            0
                        }
                    }
                    val colorGroup2 = sectionGroupMap[group2]
                    var delta2 = Int.MAX_VALUE
                    if (colorGroup2 != null && isGroupHasUnexecutedSections(colorGroup2)) {
                        delta2 = Math.abs(group2 - activatedGroup) + if (group2 < activatedGroup) {
                            sectionGroupMap.size
                        } else {
                            0
                        }
                    }
                    AdapterFactory.compare(delta1, delta2)
                },
                sectionGroupMap.keys
            )
        ) ?: -1

        // Switching colors
        @Suppress("CascadeIf")
        if (activatedGroup != activateGroup) {
            // Vibration happens only when the caller asks for it and the finished-vibration
            // preference is on; restoring progress passes false.
            if (vibrate) {
                if (CoroutineBuilders.getBoolean("prefFinishedVibration", false)) {
                    val vibrateContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                        ?: AppContextProvider.getContext()
                        ?: PaintingApplication.appContext!!
                    AppUtils.subscribeVibration(vibrateContext)
                }
            }
            Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_Color_Finish")
            // With auto-change switched off, the finish is still reported and true is returned,
            // but the active group stays as it is.
            val sp = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val autoChangeColor = sp.getBoolean("prefAutoChangeColor", true)
            if (!autoChangeColor) {
                return true
            }
            // Moving to the chosen group also notifies the activated-group listeners.
            setActivatedGroup(activateGroup)
            return true
        }
        return false
    }

    /**
     * Check execute status
     */
    open fun checkExecuteStatus() {
        // Done when the executed count reaches sectionCount (a task with zero sections is Done at
        // once); Processing when some, but not all, are executed; otherwise the status is left
        // unchanged.
        if (sectionCount <= executedSectionList.size) {
            executeStatus = ExecuteStatus.Done
        } else if (executedSectionList.isNotEmpty()) {
            executeStatus = ExecuteStatus.Processing
        }
    }

    fun executeAllSection() {
        // Works only while the developer fast-finish switch is on; otherwise the call does
        // nothing.
        if (!DeveloperActivity.isFastFinishEnabled) {
            return
        }
        // Iterates over a list copy of the groups, then adds every non-null, not-yet-executed
        // section to both the list and the set so the two stay in step.
        val groupList: List<SectionGroup> = ListUtils.toList(
            sectionGroupMap.values
        )
        for (group in groupList) {
            for (section in group.sectionList) {
                if (section == null) {
                    continue
                }
                if (!executedSectionSet.contains(section.id)) {
                    executedSectionList.add(section.id)
                    executedSectionSet.add(section.id)
                }
            }
        }
        checkExecuteStatus()
    }

    /**
     * Execute section id
     */
    fun executeSection(section: Section) {
        // The set makes repeat executions no-ops, so the ordered list never holds duplicates added
        // through this method.
        if (executedSectionSet.contains(section.id)) {
            return
        }
        // The timer starts at the first execution after a reset; useTimeSecondsAndClean reads it
        // and sets it back to zero.
        if (startColorTime == 0L) {
            startColorTime = System.currentTimeMillis()
        }
        executedSectionList.add(section.id)
        executedSectionSet.add(section.id)
        checkExecuteStatus()
    }

    fun findGroupId(x: Int, y: Int): Int? {
        if (!isReady) {
            return null
        }
        try {
            // Checks every group in insertion order, not only the active one, and returns the id
            // of the first group whose handleTouch finds an unexecuted section at the point.
            for (color in sectionGroupMap.keys) {
                val colorGroup = sectionGroupMap[color]
                val section = colorGroup?.handleTouch(x, y, executedSectionSet)
                if (section != null) {
                    return color
                }
            }
        } catch (e: ConcurrentModificationException) {
            // A concurrent change to the map during iteration is printed and treated as "no group
            // found", so null is returned.
            e.printStackTrace()
        }
        return null
    }

    fun getActivatedGroup(): Int {
        return activatedGroup
    }

    fun getColorizeImagePath(context: Context): String {
        return getColorizeImagePath(context, id)
    }

    fun getContourImagePath(context: Context): String {
        return getContourImagePath(context, id)
    }

    fun getContourPdfImagePath(context: Context): String {
        return getContourPdfImagePath(context, id)
    }

    fun getContourSvgBitmapPath(context: Context): String {
        return getContourSvgBitmapPath(context, id)
    }

    fun getContourSvgImagePath(context: Context): String {
        return getContourSvgImagePath(context, id)
    }

    fun getExecuted565Path(context: Context): String {
        return getExecuted565Path(context, id)
    }

    /**
     * get executed anim index list
     */
    fun getExecutedAnimIndexList(): List<Int> {
        // Returns an empty list until parseAnimConfig has filled animConfigList.
        val animConfig = animConfigList ?: return emptyList()
        val executedSectionIdList = executedSectionList
        val list: MutableList<Int> = ArrayList()
        for (config in animConfig.configs) {
            if (config == null) {
                continue
            }
            // Frames with no section ids count as executed at once, so they are always in the
            // result.
            if (config.sectionIds.isEmpty()) {
                list.add(config.index)
                continue
            }
            // A frame is included only once every one of its section ids is in the executed list,
            // for example ids [4, 9] need both 4 and 9 executed.
            if (config.sectionIds.all {
                    executedSectionIdList.contains(it)
                }) {
                list.add(config.index)
            }
        }
        return list
    }

    val executedSectionCount: Int
        get() = executedSectionList.size

    /**
     * Get executed section information
     */
    val executedSectionsInfo: String
        get() {
            // Joins the executed ids in execution order, for example [3, 7, 12] gives "3,7,12"; an
            // empty list gives an empty string. setExecutedSectionsInfo reads this format back.
            val sb = StringBuilder()
            for (id in executedSectionList) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(id.toString())
            }
            return sb.toString()
        }

    fun getExecutedPath(context: Context): String {
        return getExecutedPath(context, id)
    }

    fun getExecutedTmpPath(context: Context): String {
        return getExecutedTmpPath(context, id)
    }

    /**
     * Get finish image
     */
    @WorkerThread
    open fun getFinishImage(context: Context): Bitmap? {
        // With encrypted packs on and the encrypted file present, pure-colour tasks decode the
        // plain finished file, while other types get their bitmap from CryptFileHelper.decrypt.
        if (FeatureFlags.encryptedPack) {
            val checkContext: Context = (AppContextHolder.contextRef?.get() as Context?)
                ?: AppContextProvider.getContext()
                ?: PaintingApplication.appContext!!
            if (isContentCryptFileExist(checkContext, id)) {
                if (type == TYPE_PURE_COLOR) {
                    return BitmapFactory.decodeFile(getFinishedImagePath(context), BitmapFactory.Options().apply {
                        inMutable = true
                    })
                } else {
                    return CryptFileHelper.decrypt(
                        context,
                        id
                    ).value as Bitmap?
                }
            }
        }

        // The default path decodes the finished image as a mutable bitmap;
        // BitmapFactory.decodeFile returns null if the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(getFinishedImagePath(context), BitmapFactory.Options().apply {
            inMutable = true
        })
    }

    fun getFinishedImagePath(context: Context): String {
        return getFinishedImagePath(context, id)
    }

    /**
     * Counts the non-null sections of the group that are in the executed set; an unknown group id
     * gives 0.
     */
    fun getGroupExecutedCount(groupId: Int): Int {
        val colorGroup = sectionGroupMap[groupId]
        var executesSection = 0
        if (colorGroup != null) {
            val sectionList: List<Section?> = colorGroup.sectionList
            val executedSectionList = mutableListOf<Section>()
            for (section in sectionList) {
                if (section == null) {
                    continue
                }
                if (executedSectionSet.contains(section.id)) {
                    executedSectionList.add(section)
                }
            }
            executesSection = executedSectionList.size
        }
        return executesSection
    }

    /**
     * Lists only groups that still have open sections, sorted by id, as adapter items carrying the
     * group's colour.
     */
    val groupList: List<ColorGroupItem>
        get() {
            val values = sectionGroupMap.values
            val validSectionGroupList = mutableListOf<SectionGroup>()
            values.forEach { group ->
                if (isGroupHasUnexecutedSections(group)) {
                    validSectionGroupList.add(group)
                }
            }
            return ListUtils.sortedWith(
                { item1: ColorGroupItem, item2: ColorGroupItem ->
                    AdapterFactory.compare(item1.id, item2.id)
                },
                validSectionGroupList.map{ group ->
                    ColorGroupItem(
                        group.id,
                        group.delegateColor,
                        if (needLockColor) {
                            // The lock flag is passed through only when needLockColor is on;
                            // otherwise every item is unlocked.
                            group.isLock
                        } else {
                            false
                        }
                    )
                }
            )
        }

    /**
     * Returns the group's non-null sections that are not executed, in list order, or an empty list
     * for an unknown id.
     */
    fun getGroupNotExecutedSectionList(groupId: Int): List<Section> {
        val colorGroup = sectionGroupMap[groupId]
        if (colorGroup != null) {
            val sectionList: List<Section> = ListUtils.toMutableList(
                colorGroup.sectionList.filterNotNull()
            )

            val unusedList = mutableListOf<Section>()
            for(section in sectionList){
                if(executedSectionSet.contains(section.id)){
                    continue
                } else {
                    unusedList.add(section)
                }
            }
            return unusedList
        }
        return emptyList()
    }

    /**
     * Counts list entries, nulls included, so it can exceed what getGroupNotExecutedSectionList
     * plus getGroupExecutedCount add up to.
     */
    fun getGroupSectionCount(groupId: Int): Int {
        return sectionGroupMap[groupId]?.sectionList?.size ?: 0
    }

    fun getPreviewPath(context: Context): String {
        return getPreviewPath(context, id)
    }

    fun getPreviewTmpPath(context: Context): String {
        return getPreviewTmpPath(context, id)
    }

    fun getPreviewWithThumbnailPath(context: Context): String {
        return getPreviewWithThumbnailPath(context, id)
    }

    fun getSectionGroupById(id: Int): SectionGroup? {
        return sectionGroupMap[id]
    }

    /**
     * Exposes the map's live values view, not a copy, so later parses or setSectionGroups calls
     * show through it.
     */
    val sectionGroupSet: Collection<SectionGroup>
        get() = sectionGroupMap.values

    /**
     * Get use time seconds
     */
    val useTimeSecondsAndClean: Int
        get() {
            // Returns 0 when no section has been executed since the last reset.
            if (startColorTime == 0L) {
                return 0
            }
            // Elapsed time is truncated to whole seconds, for example 125,400 ms gives 125, and
            // the timer is then reset so the next read starts from zero.
            val time = ((System.currentTimeMillis() - startColorTime) / 1000).toInt()
            startColorTime = 0
            return time
        }

    open val isColorize: Boolean
        get() = false

    open val isJigsaw: Boolean
        get() = false

    /**
     * Handle touch event
     */
    @Suppress("SameParameterValue")
    fun handleTouch(x: Int, y: Int): Section? {
        // Touches are ignored until the section data is READY and a group is active, because
        // activatedGroup is -1 before parsing and after release().
        if (!isReady) {
            return null
        }

        if (activatedGroup < 0) {
            return null
        }

        // Unlike findGroupId, only the active group is tested, and sections already in the
        // executed set are passed along for that group's handleTouch to use.
        val colorGroup = sectionGroupMap[activatedGroup]
        return colorGroup?.handleTouch(x, y, executedSectionSet)
    }

    val isReady: Boolean
        get() = sectionInfoStatus == Status.READY

    /**
     * Whether the section has been executed
     */
    fun isSectionExecuted(section: Section?): Boolean {
        // Lookup uses the hash set, not the ordered list.
        return ListUtils.containsItem(
            executedSectionSet,
            section?.id
        )
    }

    /**
     * Select a section that has not been executed
     */
    fun randomlySelectUnexecutedSection(): Section? {
        // Returns null when the active id has no group in the map, for example -1 after release().
        val colorGroup = sectionGroupMap[activatedGroup]
        return colorGroup?.randomlySelectSection(executedSectionSet)
    }

    /**
     * Resets the parse state so that parseTask will run again, but keeps the executed sections,
     * the group map and the listeners.
     */
    fun release() {
        this.activatedGroup = -1
        this.sectionInfoStatus = Status.IDLE
        this.animConfigList = null
    }

    /**
     * Release on activated group changed listener
     */
    fun releaseOnActivatedGroupChangedListener() {
        // Drops every listener reference, live or cleared; later group changes notify no one until
        // listeners are added again.
        onActivatedGroupChangedListenerList.clear()
    }

    /**
     * Set active group
     */
    fun setActivatedGroup(group: Int) {
        // Setting the same group again does nothing and sends no notification.
        if (group == activatedGroup) {
            return
        }
        // The old group is deactivated before the id changes, so at most one group in the map
        // carries activated = true through this method.
        val activeColorGroup = sectionGroupMap[activatedGroup]
        activeColorGroup?.activated = false
        this.activatedGroup = group
        val colorGroup = sectionGroupMap[group]
        colorGroup?.activated = true
        // Each live listener gets the new id and, when needLockColor is on, whether that group is
        // marked locked.
        for (listenerRef in onActivatedGroupChangedListenerList) {
            val isLockGroup = if (needLockColor) {
                val group: SectionGroup? = sectionGroupMap[activatedGroup]
                group?.isLock == true
            } else {
                false
            }
            val listener = listenerRef.get()
            listener?.onActivatedGroupChanged(activatedGroup, isLockGroup)
        }
    }

    /**
     * Set executed section information
     */
    fun setExecutedSectionsInfo(regionInfo: String) {
        // Replaces the progress entirely: the list and the set are emptied before the restored ids
        // are added.
        executedSectionList.clear()
        executedSectionSet.clear()
        // Tokens that do not parse as integers become -1 and are dropped together with negative
        // numbers, for example "3,x,-2,7" restores [3, 7]; repeated ids stay in the list.
        executedSectionList.addAll(
            StringSplitter.split(regionInfo, arrayOf(","))
                .map {
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        // nothing to do
                        -1
                    }
                }
                .filter { it >= 0 }
        )
        // The set is rebuilt from the list, so membership checks match the restored ids.
        executedSectionSet = ListUtils.toHashSet(
            ListUtils.toList(executedSectionList)
        )
        // After a restore, the active group moves on if it is already complete (with no
        // vibration), and the execute status is recomputed from the new counts.
        checkActivateGroup(false)
        checkExecuteStatus()
    }

    /**
     * Set section groups
     */
    fun setSectionGroups(sectionGroups: Map<Int, SectionGroup>) {
        // Replaces the groups without changing activatedGroup, sectionCount or sectionInfoStatus;
        // the caller must keep those consistent.
        sectionGroupMap.clear()
        sectionGroupMap.putAll(sectionGroups)
    }

    /**
     * Shows only the id, which is enough to tell tasks apart in log output.
     */
    override fun toString(): String {
        return "Task, id: $id"
    }

    /**
     * Activated group changed listener
     */
    fun interface OnActivatedGroupChangedListener {

        /**
         * Activated selected color changed
         */
        fun onActivatedGroupChanged(group: Int, isLockProgressColor: Boolean)

    }

}
