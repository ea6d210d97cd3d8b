package com.ixvonix.lib

/**
 * The guide shown when an event is unlocked. The shared click listener (SubmitClickListener) tells
 * its callback and closes it; no screen of this code opens it, so it adds only the callback to the
 * transparent base dialog.
 */
class EventUnlockGuideDialog : BaseDialogFragment() {
    interface Callback {
        fun onConfirm()
    }

    lateinit var callback: Callback
}
