// Stand-in for the AppLovin SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
