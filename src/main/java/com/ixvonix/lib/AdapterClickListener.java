/*
 * Handles a tap on one banner page. It tells the adapter's listener, if one is set, to open the
 * store, then logs the click under the key of the tapped item.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener implements View.OnClickListener {
    public final BannerPagerAdapter adapter;
    public final int position;

    public AdapterClickListener(BannerPagerAdapter bannerPagerAdapter, int i) {
        this.adapter = bannerPagerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BannerPagerAdapter bannerAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
        BannerPagerAdapter.BannerActions bannerActions = bannerAdapter.getListener();
        if (bannerActions != null) {
            bannerActions.onOpenStore();
        }
        // Logging runs even when no listener is attached, using the position captured when this
        // listener was created.
        BannerPagerAdapter.logBannerClick(bannerAdapter.getItemKey(i));
    }
}
