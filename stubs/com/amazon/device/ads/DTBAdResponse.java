// Stand-in for Amazon Publisher Services' DTBAdResponse (SDK not served): no bid ever comes, so none is made.
package com.amazon.device.ads;

public class DTBAdResponse {
    private DTBAdResponse() {
    }
}
