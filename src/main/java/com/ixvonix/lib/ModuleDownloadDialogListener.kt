package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.activity.ModuleThemeActivity

/** The module theme page's offline window: forgets the window when it closes, reports the download tap. */
class ModuleDownloadDialogListener(private val activity: ModuleThemeActivity) : OfflineDownloadDialog.Listener {
    override fun onWindowClick() {
        activity.currentDialog = null
        Analytics.Tracker.reportEvent(Bundle().apply { putString("moduleType", activity.moduleType.toString()) }, "Explorer_OfflineWindow_onClick")
    }

    override fun onWindowDismiss() {
        activity.currentDialog = null
    }
}
