// Stand-in for the Chartboost SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.chartboost.sdk.ads;

public interface Ad {
}
