// Stand-in for Google Mobile Ads' NativeAd (SDK not served): no native ad ever loads, so none is made.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
