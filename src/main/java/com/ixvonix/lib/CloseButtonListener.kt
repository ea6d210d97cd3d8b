package com.ixvonix.lib

import android.view.View

/** Picture detail: the "download video" text makes the painting video, as its icon does. */
class CloseButtonListener(private val dialog: TaskDetailDialog, kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onVideoClick()
    }
}
