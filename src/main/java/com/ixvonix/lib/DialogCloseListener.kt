package com.ixvonix.lib

/**
 * Clears the banner's dialog reference whether the window is tapped or dismissed.
 */
class DialogCloseListener(private val banner: BannerFragment) : OfflineDownloadDialog.Listener {

    override fun onWindowDismiss() {
        banner.bannerDialog = null
    }

    override fun onWindowClick() {
        banner.bannerDialog = null
    }
}
