// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public class n {
    public static void a(n p0, AppLovinSdk.SdkInitializationListener p1) {
    }

    public static void i(n p0, String p1) {
    }
}
