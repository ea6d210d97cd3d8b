/*
 * Shows a preview of one user-made picture, found by the record id that newInstance puts in the
 * arguments, with its owner, creation time, like count and buttons to play or download, like,
 * share, report, delete and close. onViewCreated binds the views and loads the brief off the main
 * thread with RxJava, then fills the views and keeps the brief in task for the later button
 * handlers. Like, delete and report each make a blocking server call on a new IO coroutine, then
 * notify UgcTaskStore on the main thread so lists reload. onActivityResult finishes a login: when
 * pendingAction is ACTION_DELETE it reopens the delete confirmation, and it then starts a cloud
 * sync whose path depends on a device check. dismissAllowingStateLoss hides the progress view and
 * disposes the brief load, so its callback no longer fills the views.
 */
package com.ixvonix.lib

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.database.entity.ResourceState
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.request.RequestManager
import com.norsalix.art.view.LoadingView
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Expects arguments holding KEY_ID and KEY_PREVIEW as newInstance sets them; without KEY_ID every
 * lookup uses an empty record id.
 */
class UgcPreviewDialog : BaseDialogFragment2() {

    interface UgcActionListener {
        fun onAction()
    }

    /**
     * Null until the brief load succeeds; while it is null, toggleLike and share return without
     * doing anything and ReportConfirmListener skips marking the picture reported.
     */
    var task: PaintingTaskBrief? = null
    var listener: UgcActionListener? = null
    lateinit var ivPreview: AppCompatImageView
    lateinit var tvProgress: AppCompatTextView
    lateinit var tvDelete: AppCompatTextView
    lateinit var ivCancel: AppCompatImageView
    lateinit var ivOwnerImage: AppCompatImageView
    lateinit var tvOwnerName: AppCompatTextView
    lateinit var tvCreateTime: AppCompatTextView
    lateinit var ivLike: AppCompatImageView
    lateinit var tvLikeCount: AppCompatTextView
    lateinit var ivReport: AppCompatImageView
    lateinit var ivShare: AppCompatImageView

    var downloader: DownloadManager? = null
    /**
     * Read once, when the brief arrives, to choose the text of tvProgress; with its starting value
     * None the owner sees the play text and others see the download text.
     */
    var status: ResourceStatus = ResourceStatus.None
    /**
     * Set when the brief arrives: true for Downloading and None, false for Downloaded and Ready.
     */
    var downloading = false
    /**
     * Created once per dialog and attached to tvProgress at the end of onViewCreated.
     */
    private val progressClickListener = DispatchingClickListener(this, 29)
    /**
     * Holds the brief load's subscription from onSubscribe so that dismissAllowingStateLoss can
     * cancel it.
     */
    var disposable: Disposable? = null
    /**
     * Compared with ACTION_DELETE after a login result, both to decide whether to reopen the
     * delete confirmation and to set the reported "from" value; each login outcome clears it.
     */
    var pendingAction: String? = null
    lateinit var progressView: LoadingView

    /**
     * Called from onCreate, before the dialog is built, so the no-title transparent theme applies
     * to it.
     */
    override fun setupStyle() {
        super.setupStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
    }

    /**
     * Called from dismissAllowingStateLoss each time the dialog closes.
     */
    fun hideProgress() {
        progressView.visibility = GONE
    }

    /**
     * Returns without showing anything when the fragment has no activity. The confirmation cannot
     * be cancelled from outside; confirming closes it and calls deleteUgc with this record id,
     * while cancelling only closes it.
     */
    fun showDeleteConfirm(recordId: String) {
        val activity = activity ?: return
        activity.supportFragmentManager?.let { fragmentManager ->
            val confirmDialog = DeleteConfirmDialog()
            confirmDialog.isCancelable = false
            confirmDialog.listener = object : DeleteConfirmDialog.DeleteConfirmListener {
                override fun onConfirm() {
                    confirmDialog.dismissAllowingStateLoss()
                    deleteUgc(recordId)
                }

                override fun onCancel() {
                    confirmDialog.dismissAllowingStateLoss()
                }
            }
            confirmDialog.show(fragmentManager, "ugc_delete_confirm")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful result with LOGIN_REQUEST_CODE; cancelled logins and other
        // request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                val activity = this.activity ?: return
                // Read before the callbacks so that onLoginSuccess can reopen the confirmation for
                // the same record.
                val recordId = arguments?.getString(KEY_ID) ?: ""
                LoginHelper.handleLoginResult(activity, data, object : LoginHelper.LoginCallbackInterface {
                    override fun onLoginFailed() {
                        ToastUtils.makeText(
                            activity,
                            getString(R.string.log_in_failed),
                            Toast.LENGTH_LONG
                        ).show()
                        // "from" is "delete" only when the login was started for deletion, so
                        // pendingAction has to be cleared after this event, not before.
                        Analytics.Tracker.reportEvent(Bundle().apply {
                            putString("from", if (pendingAction == ACTION_DELETE) "delete" else "")
                            putString("result", "fail")
                        }, "Login_onCreate")
                        pendingAction = null
                    }

                    override fun onLoginSuccess() {

                        // Start delete confirmation
                        if (pendingAction == ACTION_DELETE) {
                            showDeleteConfirm(recordId)
                        }
                        // pendingAction is read for both the confirmation and this event before it
                        // is cleared; clearing it earlier would report an empty "from".
                        Analytics.Tracker.reportEvent(Bundle().apply {
                            putString("from", if (pendingAction == ACTION_DELETE) "delete" else "")
                            putString("result", "success")
                        }, "Login_onCreate")
                        pendingAction = null

                        // Mark the sync as running
                        SyncManager.setLastSyncState(activity, "SYNCING")
                        // Check the device, then upload or sync depending on the result
                        SyncManager.checkDeviceInfo(activity, object : SyncManager.CloudSyncCallback {
                            // Each branch uses the dialog's current activity and starts nothing if
                            // the dialog is no longer attached. A first login uploads all local
                            // data; a login on the same device syncs with true and one on another
                            // device syncs with false.
                            override fun onFirstLogIn() {
                                this@UgcPreviewDialog.activity?.let {
                                    SyncManager.uploadAllDataToOnline(it, SyncLoginListener(it, this@UgcPreviewDialog))
                                }
                            }

                            override fun onLogInOnSameDevice() {
                                this@UgcPreviewDialog.activity?.let {
                                    SyncManager.syncAllData(it, SyncLoginListener(it, this@UgcPreviewDialog), true)
                                }
                            }

                            override fun onLogInOnAnotherDevice() {
                                this@UgcPreviewDialog.activity?.let {
                                    SyncManager.syncAllData(it, SyncLoginListener(it, this@UgcPreviewDialog), false)
                                }
                            }

                            // Replaces the SYNCING state set above with FAILED, so the stored
                            // state does not stay at SYNCING after the device check fails.
                            override fun onError(t: Throwable) {
                                AppLog.log(TAG, "check device info failed: ${t.message}")
                                ToastUtils.makeText(
                                    activity,
                                    getString(R.string.log_in_failed),
                                    Toast.LENGTH_LONG
                                ).show()
                                SyncManager.setLastSyncState(
                                    activity,
                                    "FAILED"
                                )
                            }
                        })
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateView and the dialog are built.
        setupStyle()

        Analytics.Tracker.reportSimpleEvent("UGC_ImageMessage_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ugc_preview, container)
        // The window may be null, and then no window params are applied.
        dialog?.window?.let {
            WindowUtils.applyWindowParams(
                0,
                it,
                1
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity is needed below for Glide, strings and the delete listener.
        val activity = activity ?: return

        ivPreview = view.findViewById(R.id.iv_preview)
        tvProgress = view.findViewById(R.id.tv_progress)
        tvDelete = view.findViewById(R.id.tv_delete)
        ivCancel = view.findViewById(R.id.iv_cancel)
        ivOwnerImage = view.findViewById(R.id.iv_owner_image)
        tvOwnerName = view.findViewById(R.id.tv_name)
        tvCreateTime = view.findViewById(R.id.tv_create_time)
        ivLike = view.findViewById(R.id.iv_like)
        tvLikeCount = view.findViewById(R.id.tv_like_count)
        ivReport = view.findViewById(R.id.iv_report)
        ivShare = view.findViewById(R.id.iv_share)
        progressView = view.findViewById(R.id.progress_view)

        // The close click is reported before the dialog dismisses itself.
        ivCancel.setOnClickListener {
            reportClick("close")
            dismissAllowingStateLoss()
        }

        val recordId = arguments?.getString(KEY_ID) ?: ""
        // Tries the repository's cached brief first, then PaintingTaskHelper. If both give null,
        // the thrown Throwable goes to onError and the views stay as inflated. The work runs on
        // the computation scheduler and the result arrives on the main thread.
        Single.fromCallable {
            PaintingTaskRepository.findBrief(recordId) ?: PaintingTaskHelper.getPaintingTaskBrief(recordId)
                ?: throw Throwable("task is null")
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PaintingTaskBrief> {
                override fun onSuccess(taskBrief: PaintingTaskBrief) {
                    task = taskBrief

                    // Only the owner sees delete. Report uses INVISIBLE for the owner, so it still
                    // takes up its space in the layout.
                    tvDelete.visibility = if (taskBrief.ugcOwn) {
                        VISIBLE
                    } else {
                        GONE
                    }

                    ivReport.visibility = if (taskBrief.ugcOwn) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }

                    // Update "like" status
                    if (taskBrief.ugcLiked) {
                        ivLike.setImageResource(R.drawable.ic_like_liked)
                    } else {
                        ivLike.setImageResource(R.drawable.ic_like_normal)
                    }
                    // The like count is taken from the cached brief when there is one
                    val brief = PaintingTaskRepository.findBrief(recordId) ?: taskBrief
                    // The count is likes plus one when liked, the same sum toggleLike uses: likes
                    // 10 with ugcLiked true shows 11, and with ugcLiked false shows 10.
                    val newLike = brief.ugcLiked
                    var likeCount = brief.likes
                    if (newLike) {
                        likeCount++
                    }
                    tvLikeCount.text = likeCount.toString()

                    tvCreateTime.text = taskBrief.createdTimeFormattedString

                    // With no owner, the name and avatar stay as in the layout; the avatar loads
                    // only when it is non-empty and the activity is still alive.
                    taskBrief.owner?.let { owner ->
                        tvOwnerName.text = owner.name
                        if (!StringUtils.isEmpty(owner.avatar) && ActivityUtils.isAlive(activity)) {
                            Glide.with(activity).load(owner.avatar)
                                .override(ivOwnerImage.width, ivOwnerImage.height)
                                .into(ivOwnerImage)
                        }
                    }

                    AppLog.log(TAG, "status = $status")
                    when (status) {
                        ResourceStatus.Downloading -> {
                            downloading = true
                            // Shows 0 when the painting task is not in the repository map or its
                            // progress LiveData has no value yet.
                            val progress = PaintingTaskRepository.paintingTasks[recordId]?.progressLiveData?.value ?: 0
                            tvProgress.text = getString(R.string.n_percentage, progress)
                        }
                        ResourceStatus.Downloaded -> {
                            downloading = false
                            tvProgress.text = activity.getString(R.string.ugc_preview_play)
                        }
                        ResourceStatus.None -> {
                            downloading = true
                            tvProgress.text = activity.getString(
                                if (taskBrief.ugcOwn) {
                                    R.string.ugc_preview_play
                                } else {
                                    R.string.ugc_preview_download
                                }
                            )
                        }
                        ResourceStatus.Ready -> {
                            downloading = false
                            tvProgress.text = activity.getString(R.string.ugc_preview_play)
                        }
                    }
                }

                // Runs before the load starts, so disposable is set before any dismiss can dispose
                // it.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    // Do nothing
                }
            })

        // Load the preview image
        val preview = arguments?.getString(KEY_PREVIEW, "") ?: ""
        // The preview URL comes from the arguments, so it is loaded at once and does not wait for
        // the brief.
        if (preview.isNotEmpty() && ActivityUtils.isAlive(activity)) {
            Glide.with(activity).load(preview)
                .override(ivPreview.width, ivPreview.height)
                .into(ivPreview)
        }

        // Delete and report get the record id from the arguments rather than from task, so they
        // can be set up before the brief arrives.
        tvProgress.setOnClickListener(progressClickListener)
        tvDelete.setOnClickListener(ClickActionListener(activity, this, recordId, 0))
        ivLike.setOnClickListener { toggleLike() }
        ivReport.setOnClickListener(DispatchingClickListener3(14, this, recordId))
        ivShare.setOnClickListener { share() }
    }

    /**
     * Disposing stops a brief load that is still running, so onSuccess cannot write to the views
     * after the dialog closes.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        hideProgress()
        disposable?.dispose()
    }

    /** Likes the picture, or takes the like back, on the server and in the stored brief. */
    fun toggleLike() {
        // Does nothing until the brief has loaded.
        val brief = task ?: return
        val liked = !brief.ugcLiked
        // Changes the shared brief itself, so a second tap flips the flag back. With likes 10 the
        // count reads 11 after a like and 10 after an unlike.
        brief.ugcLiked = liked
        ivLike.setImageResource(if (liked) R.drawable.ic_like_liked else R.drawable.ic_like_normal)
        tvLikeCount.text = (brief.likes + if (liked) 1 else 0).toString()
        // The Job is not tied to the dialog's lifecycle, so the request keeps running after the
        // dialog closes.
        CoroutineScope(Job()).launch(Dispatchers.IO, block = likeTask(brief, liked))
        reportClick("like")
    }

    /** Shares the picture's preview image. */
    fun share() {
        val activity = activity ?: return
        val brief = task ?: return
        // On an IO thread, fetches the preview file through Glide with a blocking get and copies
        // it over any earlier file with the brief's id in the share folder. The file is then
        // handed to ShareUtils on the main thread; a failure is only logged.
        Single.fromCallable {
            Glide.with(activity).asFile().load(brief.getPreview(false, true)).submit().get()
                .copyTo(java.io.File(ShareUtils.shareFolder(activity), "${brief.id}.png"), true)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file -> ShareUtils.share(activity, file, "image/*") }, { AppLog.log(TAG, "share failed: ${it.message}") })
        // Reported right away, not when the share finishes.
        reportClick("share")
    }

    /** Starts loading the picture's files (its painting task resource), so that it can be played. */
    fun download(task: PaintingTaskBrief, activity: FragmentActivity) {
        // Uses only the activity's application and the task id.
        PaintingTaskRepository.getPaintingTaskLiveData(activity.application, task.id)
    }

    /** Deletes the user's own upload on the server, then reloads the UGC lists and closes. */
    fun deleteUgc(recordId: String) {
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            // An IOException is logged and ends the coroutine with the dialog still open. Any
            // response that arrives, successful or not, is logged, and then the lists are notified
            // and the dialog is closed.
            val response = try {
                RequestManager.getCommonApi().deleteUgc(recordId).execute()
            } catch (e: IOException) {
                AppLog.log(TAG, "delete $recordId failed: ${e.message}")
                return@launch
            }
            AppLog.log(TAG, "delete $recordId response ${response.isSuccessful}")
            // UgcTaskStore notification and dismissal run on the main thread.
            launch(Dispatchers.Main) {
                UgcTaskStore.notifyUgcChanged()
                dismissAllowingStateLoss()
            }
        }
    }

    fun reportClick(btnText: String) {
        // Nothing is reported when the arguments hold no KEY_ID.
        arguments?.getString(KEY_ID)?.let { id ->
            Analytics.Tracker.reportEvent(Bundle().apply {
                putString("cardName", id)
                putString("btn_text", btnText)
            }, "UGC_ImageMessage_onClick")
        }
    }

    /** Sends the report to the server, then refreshes the UGC list and closes the dialog. */
    class ReportConfirmListener(
        private val dialog: UgcPreviewDialog,
        private val recordId: String
    ) : ReportDialogHelper.Callback {
        /**
         * Only an IOException stops the flow. After any response, the loaded task is marked
         * reported on the IO thread; this is skipped if the brief never loaded.
         */
        override fun onReported() {
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                val response = try {
                    RequestManager.getCommonApi().reportUgc(recordId).execute()
                } catch (e: IOException) {
                    AppLog.log(TAG, "report $recordId failed: ${e.message}")
                    return@launch
                }
                AppLog.log(TAG, "report $recordId response ${response.isSuccessful}")
                dialog.task?.let { UgcTaskStore.markReported(it) }
                launch(Dispatchers.Main) {
                    // Passes false, where likeTask passes true before notifying.
                    UgcTaskStore.setRefreshFlag(false)
                    UgcTaskStore.notifyUgcChanged()
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * newInstance is the way to create the dialog, because the dialog reads its record id and
     * preview URL only from the arguments set there.
     */
    companion object UgcPreviewFactory {
        @JvmField
        val TAG: String = UgcPreviewDialog::class.java.simpleName

        const val KEY_ID = "key_id"
        const val KEY_PREVIEW = "key_preview"
        const val ACTION_UPLOAD = "click_upload_button"
        const val ACTION_DELETE = "click_delete_button"
        /**
         * Compared with the request code in onActivityResult.
         */
        const val LOGIN_REQUEST_CODE = 114

        /**
         * Puts only the id and the preview URL in the arguments, so onViewCreated loads the full
         * brief again. The dialog cannot be cancelled with back or an outside touch, only with its
         * own close button.
         */
        fun newInstance(task: PaintingTaskBrief): UgcPreviewDialog {
            return UgcPreviewDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString(KEY_ID, task.id)
                    putString(KEY_PREVIEW, task.getPreview(false, true))
                }
            }
        }

        /** Builds the coroutine that sends a like to the server and stores the new like state locally. */
        fun likeTask(task: PaintingTaskBrief, liked: Boolean): suspend CoroutineScope.() -> Unit = like@{
            // Sends 1 for a like and -1 for an unlike. The block is returned for the caller to
            // launch, so it runs on the dispatcher that toggleLike gives it.
            val response = try {
                RequestManager.getCommonApi().likeUgc(task.id, if (liked) 1 else -1).execute()
            } catch (e: IOException) {
                AppLog.log(TAG, "like ${task.id} failed: ${e.message}")
                return@like
            }
            AppLog.log(TAG, "like ${task.id} response ${response.isSuccessful}")
            // Builds the stored row from the brief's fields with the new liked value and three
            // fixed values. It is saved for any response, successful or not, because only an
            // IOException stops the block.
            val state = ResourceState(
                task.id, task.title, task.preview, task.previewClean, task.previewSquare, task.previewFinish,
                task.finish, task.url, "None", "", task.isCollect.toLong(), task.collectTime, task.sub_script,
                task.subNew, task.taskType, task.previewAnimation, task.showGray, task.diamondPrice,
                task.music, false, task.createdAt, task.likes, task.owner, task.ugcReported, liked, task.ugcOwn,
                task.blind, task.animUrl, task.designerName, task.block, task.date
            )
            AppDatabaseHolder.getInstance().resourceStateDao().save(state)
            // Sets the refresh flag before notifying, both on the main thread after the row has
            // been saved.
            launch(Dispatchers.Main) {
                UgcTaskStore.setRefreshFlag(true)
                UgcTaskStore.notifyUgcChanged()
            }
        }
    }
}
