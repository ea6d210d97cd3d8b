/*
 * Ad listener callbacks for load, failure and show events. Each callback receives a
 * com.ironsource.mediationsdk.adunit.smash.bases.c value.
 */
package com.ixvonix.lib;

public interface SmashAdEventListener extends AdListenerBase {
    void onLoaded(com.ironsource.mediationsdk.adunit.smash.bases.c<?> ironSourceAdInfo);

    void onFailed(com.ironsource.mediationsdk.adunit.smash.bases.c<?> ironSourceErrorInfo);

    void onShown(com.ironsource.mediationsdk.adunit.smash.bases.c<?> ironSourceAdInfo);
}
