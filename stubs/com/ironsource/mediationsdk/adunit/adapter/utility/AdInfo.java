// Stand-in for the ironSource (LevelPlay) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
