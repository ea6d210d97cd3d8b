/*
 * Passes the ad-closed event on to the dialog's handleAdClosed.
 */
package com.ixvonix.lib

class RecommendRefreshActionAlt(
        dialog: TaskDetailDialog,
) : AdManager.AdCallback2() {

    private val dialog = dialog

    override fun onAdClosed() {
        dialog.handleAdClosed()
    }
}
