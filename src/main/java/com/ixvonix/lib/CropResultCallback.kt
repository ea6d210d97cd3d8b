package com.ixvonix.lib

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.model.PostUgcResult
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import com.yalantis.ucrop.callback.BitmapCropCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Uploads the cropped picture as the user's UGC; once the server took it, the UGC lists reload and
 * the crop screen returns the picture's uri and size. A failed crop or upload is reported.
 */
class CropResultCallback(private val activity: CropActivity) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        val file = File(resultUri.path ?: "")
        val sketch = MultipartBody.Part.createFormData("sketch", file.name, file.asRequestBody("image/*".toMediaType()))
        RequestManager.getCommonApi().uploadUgcTask(sketch).enqueue(object : Callback<ResultData<PostUgcResult>> {
            override fun onResponse(call: Call<ResultData<PostUgcResult>>, response: Response<ResultData<PostUgcResult>>) {
                if (response.body()?.data == null) return onCropFailure(IllegalStateException("upload: ${response.code()}"))
                activity.isCropping = false
                UgcTaskStore.setRefreshFlag(true)
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent()
                        .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                        .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                        .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                )
                activity.finish()
            }

            override fun onFailure(call: Call<ResultData<PostUgcResult>>, t: Throwable) = onCropFailure(t)
        })
    }

    override fun onCropFailure(t: Throwable) {
        activity.isCropping = false
        activity.vLoading.visibility = View.GONE
        ToastUtils.makeText(activity, R.string.ugc_upload_failed_message, Toast.LENGTH_SHORT).show()
    }
}
