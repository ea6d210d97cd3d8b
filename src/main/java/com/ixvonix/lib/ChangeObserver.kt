package com.ixvonix.lib

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import java.lang.ref.WeakReference

/**
 * Picture detail: shows the picture once it is loaded. A finished picture offers download, share,
 * video and wallpaper and plays its painting animation; any other offers Continue. Restart and
 * delete stand for both. A picture that cannot be loaded closes the dialog.
 */
class ChangeObserver(kind: Int, private val activity: FragmentActivity, private val dialog: TaskDetailDialog) :
    Observer<Resource<PaintingTask>> {

    override fun onChanged(value: Resource<PaintingTask>) {
        when (value.status) {
            LoadStatus.LOADING -> dialog.showProgress(false)
            LoadStatus.SUCCESS -> {
                val task = value.data ?: return
                dialog.hideProgress()
                dialog.currentTask = task
                val image = task.getFinishImage(activity)
                dialog.previewBitmapRef = WeakReference(image)
                dialog.ivPreviewAnimation.setImageBitmap(image)
                val done = task.executeStatus == ExecuteStatus.Done
                val finishedButtons = if (done) View.VISIBLE else View.GONE
                dialog.ivDownload?.visibility = finishedButtons
                dialog.tvDownloadImage.visibility = finishedButtons
                dialog.shareLayout?.visibility = finishedButtons
                dialog.ivShare?.visibility = finishedButtons
                dialog.tvShare?.visibility = finishedButtons
                dialog.ivDownloadVideo?.visibility = finishedButtons
                dialog.tvDownloadVideo.visibility = finishedButtons
                dialog.ivSetAsWallpaper?.visibility = finishedButtons
                dialog.tvSetAsWallpaper?.visibility = finishedButtons
                dialog.tvContinue.visibility = if (done) View.GONE else View.VISIBLE
                dialog.ivRestart?.visibility = View.VISIBLE
                dialog.tvRestart.visibility = View.VISIBLE
                dialog.ivDelete?.visibility = View.VISIBLE
                dialog.tvDelete.visibility = View.VISIBLE
                if (done) {
                    dialog.loadPreviewAnimation(task.id)
                }
            }
            LoadStatus.ERROR -> {
                dialog.hideProgress()
                Toast.makeText(activity, R.string.toast_message_failed_to_fetch_picture, Toast.LENGTH_SHORT).show()
                dialog.dismissAllowingStateLoss()
            }
            null -> {}
        }
    }
}
