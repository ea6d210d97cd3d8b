/*
 * Wraps a single BannerInfo in a public final field that the constructor sets once.
 */
package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;

public class BannerItem {
    public final BannerInfo bannerInfo;

    public BannerItem(BannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
