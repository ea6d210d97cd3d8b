package com.ixvonix.lib

import android.os.Handler
import android.os.Message

/**
 * Posts a delayed progress milestone; the message's what is the progress value.
 */
class ProgressHandlerCallback(private val resource: PaintingTaskResource) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        resource.postProgress(msg.what)
        return true
    }
}
