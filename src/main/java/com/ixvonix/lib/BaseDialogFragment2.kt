package com.ixvonix.lib

/**
 * Dialog base that can show itself in fullscreen.
 */
open class BaseDialogFragment2 : BaseDialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    /** Shows the dialog in fullscreen: each show hides the status and navigation bars. */
    open fun enterFullscreen() {
        val window = dialog?.window ?: return
        dialog?.setOnShowListener(FullscreenShowListener(window, this))
    }
}
