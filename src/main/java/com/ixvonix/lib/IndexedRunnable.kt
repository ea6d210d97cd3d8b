package com.ixvonix.lib

/** Picture detail: the play button shows as selected while the painting preview plays. */
class IndexedRunnable(private val dialog: TaskDetailDialog, kind: Int) : Runnable {
    override fun run() {
        dialog.ivVideoController?.isSelected = dialog.previewRunning
    }
}
