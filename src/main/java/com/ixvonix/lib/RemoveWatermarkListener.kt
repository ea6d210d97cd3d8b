package com.ixvonix.lib

class RemoveWatermarkListener(private val dialog: TaskDetailDialog) : RemoveWatermarkDialog.Listener {
    override fun onRemoveWatermarkClick() {
        val context = dialog.activity ?: return
        // The rewarded ad of the remove-watermark locations; its reward hides the watermark.
        // Without an activity, or with no ad to show, nothing happens.
        AdLoader.showAd(context, TaskDetailDialog.removeWatermarkAdLocations, RemoveWatermarkCallback(context, dialog))
    }
}
