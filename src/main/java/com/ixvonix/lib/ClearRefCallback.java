/*
 * Drops the fragment's bannerDialog reference when the offline download dialog either finishes or
 * is aborted, so both outcomes leave the field null.
 */
package com.ixvonix.lib;

public final class ClearRefCallback implements OfflineDownloadDialog.Listener {
    public final BannerFragment screen;

    public ClearRefCallback(BannerFragment bannerFragment) {
        this.screen = bannerFragment;
    }

    @Override
    public void onFinished() {
        this.screen.bannerDialog = null;
    }
    @Override
    public void onAborted() {
        this.screen.bannerDialog = null;
    }
}
