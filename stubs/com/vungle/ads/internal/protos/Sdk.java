// Stand-in for the Vungle (Liftoff) SDK's protocol types (SDK not served): the error reason the analytics case names.
package com.vungle.ads.internal.protos;

public class Sdk {
    public static class SDKError {
        public enum Reason {
            UNKNOWN_ERROR
        }
    }
}
