// Stand-in for the Unity Ads SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer p0) {
    }
}
