// Stand-in for AppLovin's AppLovinMediationProvider (SDK not served): the provider name (MAX) the app sets on the
// SDK.
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";
}
