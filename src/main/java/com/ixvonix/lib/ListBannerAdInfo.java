/*
 * Describes one list banner ad as a Gson-mapped pair read from the keys type and id. Until Gson
 * fills them, the fields keep their initial values, and equality, hashing and toString all use
 * both fields.
 */
package com.ixvonix.lib;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ListBannerAdInfo {

    @SerializedName("type")
    public String adType = "admob_native_ad";

    @SerializedName("id")
    public String adId = "";

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListBannerAdInfo)) {
            return false;
        }
        ListBannerAdInfo listBannerAdInfo = (ListBannerAdInfo) obj;
        return Intrinsics.areEqual(this.adType, listBannerAdInfo.adType) && Intrinsics.areEqual(this.adId, listBannerAdInfo.adId);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the type hash plus the id hash; with adId still empty its hash is
        // 0, so the result is just 31 times adType.hashCode().
        return this.adId.hashCode() + (this.adType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.startWith("ListBannerAdInfo(adType=");
        builder.append(this.adType);
        builder.append(", adId=");
        return StringBuilders.finishWith(builder, this.adId, ')');
    }
}
