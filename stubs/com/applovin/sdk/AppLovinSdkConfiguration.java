// Stand-in for AppLovin's AppLovinSdkConfiguration (SDK not served): the type the SDK's init callback hands the app;
// it holds nothing.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
