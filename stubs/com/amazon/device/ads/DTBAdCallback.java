// Stand-in for Amazon Publisher Services' DTBAdCallback (SDK not served): the app's bid callback; it only ever hears
// onFailure here.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
