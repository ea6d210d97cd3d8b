/*
 * Handles an OfflineDownloadDialog for a ModuleFragment. Both a click and a dismiss clear the
 * fragment's offlineDialog reference, and a click also reports an analytics event carrying the
 * theme name.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public final class OfflineWindowCallback implements OfflineDownloadDialog.Listener {

    public final ModuleFragment host;
    public final String themeName;

    public OfflineWindowCallback(ModuleFragment moduleListFragment, String str) {
        this.host = moduleListFragment;
        this.themeName = str;
    }

    @Override
    public void onWindowClick() {
        this.host.offlineDialog = null;
        Bundle bundle = new Bundle();
        bundle.putString("themeName", this.themeName);
        Analytics.Tracker.reportEvent(bundle, "Explorer_OfflineWindow_onClick");
    }

    @Override
    public void onWindowDismiss() {
        this.host.offlineDialog = null;
    }
}
