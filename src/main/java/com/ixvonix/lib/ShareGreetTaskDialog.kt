/*
 * A share-card dialog for a painting task, built from a task id and task type passed as arguments.
 * After the arguments are checked, it fills a card with the current date and weekday and a
 * greeting from GreetTextProvider. It also shows the task's finished image, which it observes from
 * PaintingTaskRepository. Share renders the card view to a bitmap and writes it as a PNG on an IO
 * coroutine. Back on the main thread it then hands the file to listener and dismisses. Task type 1
 * gets a taller preview and a wallpaper card background.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ShareGreetTaskDialog : BaseDialogFragment2() {
    var listener: FileResultCallback? = null
    private var previewImage: AppCompatImageView? = null
    private var closeImage: AppCompatImageView? = null
    private var dateText: AppCompatTextView? = null
    private var weekText: AppCompatTextView? = null
    private var tipsText: AppCompatTextView? = null
    private lateinit var cardView: View

    /**
     * Empty string and -1 are the unset markers that onViewCreated checks before doing anything.
     */
    private var taskId = ""
    private var taskType = -1
    private lateinit var viewModel: GreetTextProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before initDialog and before the dialog is created, so it applies to
        // this dialog.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_share_greet_tips, container)
        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity ?: return
        arguments?.let {
            taskId = it.getString(PARAM_TASK_ID, "")
            taskType = it.getInt(PARAM_TASK_TYPE, -1)
        }
        // Missing either argument leaves the dialog inflated but with no views filled and no click
        // listeners, including close.
        if (taskId.isEmpty() || taskType == -1) {
            return
        }
        previewImage = view.findViewById(R.id.iv_preview)
        cardView = view.findViewById(R.id.view_share_card)
        closeImage = view.findViewById(R.id.iv_close)
        dateText = view.findViewById(R.id.tv_date)
        weekText = view.findViewById(R.id.tv_week)
        tipsText = view.findViewById(R.id.tv_tips)
        viewModel = ViewModelProvider(this).get(GreetTextProvider::class.java)
        // The month is the English three-letter abbreviation followed by the day number. The
        // weekday uses the device locale, so the two lines can differ in language.
        val date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        val month = SimpleDateFormat("MMM", Locale.ENGLISH).format(Date())
        val weekDay = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())
        dateText?.text = "$month $date"
        weekText?.text = weekDay
        tipsText?.text = viewModel.getGreetText(act, true)
        // Observed with the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        PaintingTaskRepository.getPaintingTaskLiveData(act.application, taskId).observe(viewLifecycleOwner, Observer { resource ->
            // Wallpaper tasks (type 1) get a taller preview
            if (taskType == 1) {
                previewImage?.let { image ->
                    val layoutParams = image.layoutParams
                    if (layoutParams != null) {
                        // Converts 180 by 310 dp to pixels for the type 1 preview; other types
                        // keep the size from the layout.
                        image.layoutParams.width = DisplayUtils.dpToPx(180f).toInt()
                        image.layoutParams.height = DisplayUtils.dpToPx(310f).toInt()
                    }
                    image.layoutParams = layoutParams
                    image.invalidate()
                }
            }
            previewImage?.let {
                // A null task gives a null bitmap, which clears the preview.
                val data = resource.data as PaintingTask?
                val finishBitMap = data?.getFinishImage(act)
                it.setImageBitmap(finishBitMap)
            }
        })
        if (taskType == 1) {
            cardView.setBackgroundResource(R.drawable.bg_share_greet_card_wallpaper)
        }

        view.findViewById<View>(R.id.tv_share_greet).setOnClickListener {
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("button", "share greeting cards"), "ShareCard_Page_onClick")
            // drawToBitmap throws if the card has not been laid out; runCatching turns that into a
            // silent return with nothing written.
            val bitmap = runCatching { cardView.drawToBitmap() }.getOrNull() ?: return@setOnClickListener
            val shareCardDir =
                    File(FileUtils.getExternalDirPath(act, FileUtils.DIR_SHARE_CARD))
            if (shareCardDir.exists().not()) {
                shareCardDir.mkdirs()
            }
            // Named from the task id and type, for example abc-1.png, so a new share for the same
            // task and type replaces the old file.
            val destFile = File(shareCardDir, "$taskId-$taskType.png")
            if (destFile.exists()) {
                destFile.delete()
            }
            val fos = FileOutputStream(destFile)
            // invokeOnCompletion closes the stream even if the coroutine is cancelled before the
            // use block runs.
            lifecycleScope.launch(Dispatchers.IO) {
                fos.use {
                    // PNG is lossless, so Android ignores the quality value of 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                    // The bitmap is recycled once written and cannot be drawn or compressed again.
                    bitmap.recycle()
                    fos.flush()
                }
                // The callback and dismissal run on the main thread only after the file has been
                // written.
                withContext(Dispatchers.Main) {
                    listener?.onFileReady(destFile)
                    dismissAllowingStateLoss()
                }
            }.invokeOnCompletion { fos.close() }
        }

        // Sharing the task itself just closes this dialog; nothing else happens here.
        view.findViewById<View>(R.id.tv_share_task).setOnClickListener {
            dismissAllowingStateLoss()
        }

        closeImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        Analytics.Tracker.reportSimpleEvent("ShareCard_Page_onCreate")
    }

    companion object {
        /**
         * Argument keys that onViewCreated reads; the caller must put both into the arguments
         * bundle.
         */
        private const val PARAM_TASK_ID = "taskId"
        private const val PARAM_TASK_TYPE = "taskType"
    }
}
