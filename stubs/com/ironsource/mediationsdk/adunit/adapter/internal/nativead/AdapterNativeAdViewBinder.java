// Stand-in for the ironSource (LevelPlay) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
