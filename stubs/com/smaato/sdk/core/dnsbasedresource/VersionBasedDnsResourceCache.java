// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.dnsbasedresource;

public class VersionBasedDnsResourceCache {
    public static void b(VersionBasedDnsResourceCache p0) {
    }
}
