/*
 * Records the latest VAST error and builds its error tracking URLs. Each of the request's error
 * URL templates goes through VastUrlUtils.applyParams with the error code, and non-empty results
 * are appended to urls. Nothing here clears urls, so results from repeated calls add up.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.iab.vast.processor.VastAd;

import java.util.ArrayList;

public final class VastErrorReporter {
    @NonNull
    public final ArrayList urls = new ArrayList();
    public boolean enabled = true;
    @Nullable
    public VastError error;
    @Nullable
    public VastAd vastAd;

    public final void trackError(@NonNull VastRequestInfo request, @NonNull VastError error) {
        this.error = error;
        Bundle bundle = new Bundle();
        // The error code is the only parameter passed to applyParams.
        bundle.putInt("params_error_code", error.code);
        ArrayList errorTrackingUrls = request.errorUrls;
        if (errorTrackingUrls != null && !errorTrackingUrls.isEmpty()) {
            for (String url : (ArrayList<String>) errorTrackingUrls) {
                String trackingUrl = VastUrlUtils.applyParams(bundle, url);
                if (!TextUtils.isEmpty(trackingUrl)) {
                    this.urls.add(trackingUrl);
                }
            }
        }
    }
}
