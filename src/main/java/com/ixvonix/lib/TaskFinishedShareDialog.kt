package com.ixvonix.lib

/**
 * The finish screen's share dialog. The shared click listeners tell its listener and close it
 * (SubmitClickListener, ClickDispatcher2); no screen of this code opens it, so it adds only the
 * listener to the transparent base dialog.
 */
class TaskFinishedShareDialog : BaseDialogFragment() {
    interface Listener {
        fun onConfirm()
    }

    lateinit var listener: Listener
}
