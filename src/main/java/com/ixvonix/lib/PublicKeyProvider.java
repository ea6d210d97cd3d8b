/*
 * Serves BillingManager.Config from a BillingDataSource. The in-app, subscription and preloaded
 * SKU lists come straight from delegate.settings.
 */
package com.ixvonix.lib;

import java.util.List;

public final class PublicKeyProvider implements BillingManager.Config {


    public final BillingDataSource delegate;

    public PublicKeyProvider(BillingDataSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getInAppSkus() {
        return delegate.settings.getInAppSkus();
    }

    @Override
    public List<String> getSubscriptionSkus() {
        return delegate.settings.getSubscriptionSkus();
    }

    @Override
    public List<String> getPreloadedSkus() {
        return delegate.settings.getPreloadedSkus();
    }

    @Override
    public String getPublicKey() {
        // The settings getter is called but its result is discarded, and a fixed string literal is
        // returned.
        delegate.settings.getPublicKey();
        return "PLAY_BILLING_PUBLIC_KEY_PLACEHOLDER";
    }


}
