package com.ixvonix.lib

import android.view.View

/** Picture detail: 0 asks to paint the picture again from the start, 1 sets it as the wallpaper. */
class RestartClickListener(private val dialog: TaskDetailDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            dialog.onRestartClick()
        } else {
            dialog.setAsWallpaper()
        }
    }
}
