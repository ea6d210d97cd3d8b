// Stand-in for Amazon Publisher Services' DTBAdNetwork (SDK not served).
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
