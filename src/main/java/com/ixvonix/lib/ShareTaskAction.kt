package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileNotFoundException

/** Picture detail: copies the picture's animated GIF to the share folder and opens the chooser with it. */
class ShareTaskAction(
    private val animGifPath: String,
    private val activity: FragmentActivity,
    kind: Int,
    private val task: PaintingTask
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val source = File(animGifPath)
        if (!source.isFile) {
            emitter.onError(FileNotFoundException(animGifPath))
            return
        }
        val file = source.copyTo(File(ShareUtils.shareFolder(activity), task.id + ".gif"), true)
        activity.runOnUiThread { ShareUtils.share(activity, file, "image/gif") }
        emitter.onComplete()
    }
}
