/*
 * Combines the load and show listener contracts into one type, so one implementation receives load
 * results, show results, clicks and expiry.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface AdEventListener extends AdLoadListener, AdShowListener {
    @Override
    void onAdClicked();

    @Override
    void onAdExpired();

    @Override
    void onAdLoadFailed(@NonNull BMError error);

    /**
     * Successful loads deliver a non-null MraidPresenterHelper.
     */
    @Override
    void onAdLoaded(@NonNull MraidPresenterHelper mraidPresenterHelper);

    @Override
    void onAdShowFailed(@NonNull BMError error);

    @Override
    void onAdShown();
}
