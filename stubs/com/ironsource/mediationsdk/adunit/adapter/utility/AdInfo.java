// Stand-in for the ad SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
