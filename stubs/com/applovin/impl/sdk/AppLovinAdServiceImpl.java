// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
    public static void a(AppLovinAdServiceImpl p0, com.applovin.impl.adview.activity.b.a p1) {
    }
}
