package com.ixvonix.lib

import android.view.View

/** Picture detail: 0 asks to delete the picture, 1 (the watermark) hides the watermark, 2 downloads the picture. */
class WaterMarkClickListener(private val dialog: TaskDetailDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.showDeleteConfirm()
            1 -> dialog.ivWaterMark.visibility = View.GONE
            else -> dialog.onDownloadClick()
        }
    }
}
