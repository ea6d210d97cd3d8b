// Stand-in for the Unity Ads SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState p0) {
    }
}
