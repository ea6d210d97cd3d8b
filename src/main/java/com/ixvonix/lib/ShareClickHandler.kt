package com.ixvonix.lib

import android.view.View

/** Picture detail share button: a greeting card opens its share dialog, any other picture is shared. */
class ShareClickHandler(private val kind: Int, private val dialog: TaskDetailDialog, private val taskId: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.isGreetingCard) {
            dialog.showShareGreetDialog(dialog.getTaskType(), taskId)
        } else {
            dialog.onShareClick()
        }
    }
}
