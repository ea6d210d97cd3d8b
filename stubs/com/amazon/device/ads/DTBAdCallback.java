// Stand-in for Amazon Publisher Services' DTBAdCallback (SDK not served).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
