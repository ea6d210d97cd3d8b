// Stand-in for Amazon Publisher Services' DTBAdRequest (SDK not served): every bid request ends in NO_FILL.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("NO_FILL")));
    }
}
