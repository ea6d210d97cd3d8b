package com.ixvonix.lib

class RemoveWatermarkListener(private val dialog: TaskDetailDialog) : RemoveWatermarkDialog.Listener {

    override fun onRemoveWatermarkClick() {
        val context = dialog.activity ?: return
        // True means the callback is set before the rewarded ad is shown. False loads and shows
        // through AdLoader. Without an activity, nothing happens.
        if (AdLoader.isEnabled("remove_watermark")) {
            val removeWatermarkCallback = RemoveWatermarkCallback(context, dialog)
            AdController4.setAdCallback(removeWatermarkCallback, "remove_watermark")
            AdController4.showRewardedAd("remove_watermark", null)
        } else {
            AdLoader.loadAndShowAd(context, "remove_watermark", TaskDetailDialog.removeWatermarkAdLocations,
                    RemoveWatermarkAdCallback(dialog))
        }
    }
}
