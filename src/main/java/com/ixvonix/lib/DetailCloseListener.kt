/*
 * Forwards a detail dialog's dismissal to the collected fragment's listener, if one is set.
 */
package com.ixvonix.lib

class DetailCloseListener(private val fragment: BadgeQuestCollectedFragment) : BadgeQuestDetailFragment.DismissListener {
    override fun onDismiss() {
        fragment.listener?.onDismissed()
    }
}
