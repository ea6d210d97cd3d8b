/*
 * Click handler bound to one banner position: it calls onDismiss on the adapter's listener, if one
 * is set, then logs a click for the item key at that position.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
    public final BannerPagerAdapter adapter;
    public final int position;

    public PositionClickListener(BannerPagerAdapter bannerAdapter, int i) {
        this.adapter = bannerAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BannerPagerAdapter bannerAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
        BannerPagerAdapter.BannerActions bannerActions = bannerAdapter.getListener();
        // The listener is optional; with none set, the click is still logged.
        if (bannerActions != null) {
            bannerActions.onDismiss();
        }
        BannerPagerAdapter.logBannerClick(bannerAdapter.getItemKey(i));
    }
}
