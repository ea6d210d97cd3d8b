/*
 * Pairs a loaded app-open ad with the time it was loaded; the Kotlin null check rejects a null ad
 * at construction.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdHolder {
    public final AppOpenAd ad;
    public final long loadTime;

    public AppOpenAdHolder(AppOpenAd appOpenAd, long loadTime) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        this.ad = appOpenAd;
        this.loadTime = loadTime;
    }
}
