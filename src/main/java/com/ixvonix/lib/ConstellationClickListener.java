/*
 * Click handler bound to one banner item at a fixed position in a BannerPagerAdapter. A click
 * passes the item's banner target to the adapter's listener, if one is set, and then logs the
 * click with the adapter's key for that position. The adapter and item are stored as Object and
 * cast back on each click, so an adapter of another type throws ClassCastException.
 */
package com.ixvonix.lib;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ConstellationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;
    public final int position;

    public ConstellationClickListener(int position, Object adapter, BannerItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BannerPagerAdapter bannerAdapter;
        BannerItem bannerItem;
        int itemPosition;
        // kind only selects a branch, and kind 0 runs the same steps as every other value.
        switch (this.kind) {
            case 0:
                bannerAdapter
                        = (BannerPagerAdapter) this.adapter;
                bannerItem
                        = (BannerItem) this.item;
                itemPosition = this.position;
                // Throws if the adapter or item is null, before any listener is called.
                Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bannerItem, "$item");
                BannerPagerAdapter.BannerActions actions
                        = bannerAdapter.getListener();
                if (actions != null) {
                    actions.onOpenTag(bannerItem.bannerInfo.getTarget());
                }

                // Logging runs even when no listener is set, so every click is recorded with the
                // key at this position.
                BannerPagerAdapter.logBannerClick(bannerAdapter.getItemKey(itemPosition));
                return;
            default:
                bannerAdapter
                        = (BannerPagerAdapter) this.adapter;
                bannerItem
                        = (BannerItem) this.item;
                itemPosition = this.position;
                Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bannerItem, "$item");
                actions = bannerAdapter.getListener();
                if (actions != null) {
                    actions.onOpenTag(bannerItem.bannerInfo.getTarget());
                }

                BannerPagerAdapter.logBannerClick(bannerAdapter.getItemKey(itemPosition));
        }}
}
