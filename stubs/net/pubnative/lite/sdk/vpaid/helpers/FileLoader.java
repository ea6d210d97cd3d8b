// Stand-in for the HyBid (PubNative) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package net.pubnative.lite.sdk.vpaid.helpers;

public class FileLoader {
    public static void b(FileLoader p0) {
    }

    public static void a(FileLoader p0) {
    }
}
