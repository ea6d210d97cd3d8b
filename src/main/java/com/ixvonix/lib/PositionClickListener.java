package com.ixvonix.lib;

import android.view.View;

/**
 * Click handler bound to the banner position captured when it was created.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final int position;

    public PositionClickListener(BannerAdapter bannerAdapter, int i) {
        this.adapter = bannerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter bannerAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
        BannerAdapter.BannerActions bannerActions = bannerAdapter.listener;
        // The listener is optional; without one the click is still logged.
        if (bannerActions != null) {
            bannerActions.onDismiss();
        }
        // Uses the captured position, not the holder's current one.
        BannerAdapter.logBannerClick(bannerAdapter.getItemKey(i));
    }
}
