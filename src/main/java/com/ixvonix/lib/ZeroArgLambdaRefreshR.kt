package com.ixvonix.lib

class RecommendRefreshAction(
        dialog: TaskDetailDialog,
) : RewardedAdCallbacks.RewardedAdCallback() {

    private val dialog = dialog

    /**
     * Only the close event is overridden. It hands control back to the dialog.
     */
    override fun onClosed() {
        dialog.handleAdClosed()
    }
}
