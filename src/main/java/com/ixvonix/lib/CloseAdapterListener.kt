package com.ixvonix.lib

import android.view.View

/** Picture detail: 0 (the video icon) makes the painting video, 1 closes the dialog. */
class CloseAdapterListener(private val dialog: TaskDetailDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            dialog.onVideoClick()
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }
}
