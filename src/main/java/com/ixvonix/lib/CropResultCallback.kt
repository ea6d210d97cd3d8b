package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.CropActivity
import com.yalantis.ucrop.callback.BitmapCropCallback

/** Returns the cropped picture's uri and size to the screen that asked for the crop, or reports the failure. */
class CropResultCallback(private val activity: CropActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        activity.isCropping = false
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
        )
        activity.finish()
    }

    override fun onCropFailure(t: Throwable) {
        activity.isCropping = false
        activity.vLoading.visibility = View.GONE
        ToastUtils.makeText(activity, R.string.ugc_upload_failed_message, Toast.LENGTH_SHORT).show()
    }
}
