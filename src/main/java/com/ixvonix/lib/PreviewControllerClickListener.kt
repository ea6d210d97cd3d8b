package com.ixvonix.lib

import android.view.View

/** Picture detail play button: stops the painting preview while it plays, otherwise plays it. */
class PreviewControllerClickListener(private val dialog: TaskDetailDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.previewRunning) {
            dialog.stopPreview()
        } else {
            dialog.showPreview(dialog.currentTask)
        }
    }
}
