// Stand-in for AppLovin's AppLovinSdkConfiguration (SDK not served).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
