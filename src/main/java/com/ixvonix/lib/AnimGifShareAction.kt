package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.FileNotFoundException

/** Copies the task's animated GIF to the share folder and opens the chooser with it. */
class AnimGifShareAction(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
    private val animGifPath: String
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val source = File(animGifPath)
        if (!source.isFile) {
            emitter.onError(FileNotFoundException(animGifPath))
            return
        }
        val file = source.copyTo(File(ShareUtils.shareFolder(activity), brief.id + ".gif"), true)
        activity.runOnUiThread { ShareUtils.share(activity, file, "image/gif") }
        emitter.onComplete()
    }
}
