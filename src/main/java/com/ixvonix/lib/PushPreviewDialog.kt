/*
 * Shows a push preview dialog. It reads a task id and a preview URL from its arguments, loads the
 * image with Glide and logs an analytics event with the id. It reports a close tap or a "color
 * now" tap to an optional listener before dismissing itself.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R

class PushPreviewDialog : BaseDialogFragment2() {

    /**
     * Optional; when it is null, the buttons still dismiss the dialog.
     */
    var listener: PushPreviewListener? = null

    private lateinit var ivPreview: AppCompatImageView

    private val cache = mutableMapOf<Int, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_push_preview, container)
        dialog?.window?.run {
            AppUtils.configureDialogWindow(0, this, 1)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity there is no context for Glide, so the dialog closes at
        // once.
        val activity = activity ?: run {
            dismissAllowingStateLoss()
            return
        }
        val id = arguments?.getString("extra_task_id")
        val previewUrl = arguments?.getString("extra_task_preview")
        // Both arguments are required; a missing or empty one closes the dialog before any view
        // setup or analytics event.
        if (id.isNullOrEmpty() || previewUrl.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        ivPreview = view.findViewById(R.id.iv_preview)

        // Glide loads only when the activity context passes this check; otherwise the image view
        // stays empty.
        if (ActivityUtils.isContextValid(activity)) {
            Glide.with(activity)
                .load(previewUrl)
                .into(ivPreview)
        }

        Analytics.Tracker.reportEvent(
            AppUtils.stringBundle("push_id", id),
            "Push_Window_onCreate"
        )

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            listener?.onDismiss()
            dismissAllowingStateLoss()
        }

        view.findViewById<AppCompatTextView>(R.id.tv_color_now).setOnClickListener {
            // The listener is told before the dialog dismisses.
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    interface PushPreviewListener {

        fun onDismiss()

        fun onConfirm()
    }
}
