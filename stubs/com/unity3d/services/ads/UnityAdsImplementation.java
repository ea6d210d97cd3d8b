// Stand-in for the Unity Ads SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {
    public static void a(IUnityAdsTokenListener p0) {
    }
}
