// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.rewarded.view;

public class RewardedAdDelegate {
    public static void r(RewardedAdDelegate p0) {
    }
}
