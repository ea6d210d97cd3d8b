package com.ixvonix.lib

/**
 * Clears the banner's dialog reference whether the dialog is dismissed or cancelled.
 */
class DialogCloseListener(private val banner: BannerFragment) : OfflineDownloadDialog.DialogListener {

    override fun onDialogDismissed() {
        banner.bannerDialog = null
    }

    override fun onDialogCancelled() {
        banner.bannerDialog = null
    }
}
