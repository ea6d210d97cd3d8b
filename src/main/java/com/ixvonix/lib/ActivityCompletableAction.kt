package com.ixvonix.lib

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileNotFoundException

/**
 * Background work of the finish screen that ends without a value. Kind 2 (the download button of
 * an animated picture) saves the task's animated GIF into the pictures of the device.
 */
class ActivityCompletableAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val kind: Int
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val brief = activity.taskBrief
        val source = if (brief != null) File(PaintingTask.getAnimGif(activity, brief.id)) else null
        if (brief == null || source == null || !source.isFile) {
            emitter.onError(FileNotFoundException("no animated picture to save (kind $kind)"))
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, brief.id + "_" + System.currentTimeMillis() + ".gif")
            put(MediaStore.Images.Media.MIME_TYPE, "image/gif")
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val out = uri?.let { resolver.openOutputStream(it) }
        if (out == null) {
            emitter.onError(IllegalStateException("the pictures folder cannot be written"))
            return
        }
        out.use { stream -> source.inputStream().use { it.copyTo(stream) } }
        emitter.onComplete()
    }
}
