// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): why events were dropped.
package com.ixvonix.lib;

public class DroppedEventInfo {
    public enum Reason {
        MAX_RETRIES_REACHED
    }
}
