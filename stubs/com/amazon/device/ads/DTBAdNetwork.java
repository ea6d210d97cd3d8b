// Stand-in for Amazon Publisher Services' DTBAdNetwork (SDK not served): the mediation network the app names (MAX).
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
