// Stand-in for Firebase DataTransport's Logging.getTag (transport-runtime is served, but getTag is private there;
// its public d/e are used as they are): the log tag the upload step checks with Log.isLoggable.
package com.ixvonix.lib;

public class TransportLog {
    public static String getTag(String name) {
        return "TRuntime." + name;
    }
}
