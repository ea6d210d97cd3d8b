// Stand-in for Amazon Publisher Services' MRAIDPolicy (SDK not served).
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
