// Stand-in for Google Mobile Ads' AdSize (SDK not served): the banner size the app asks for; no banner fills here.
package com.google.android.gms.ads;

public final class AdSize {
    public AdSize(int width, int height) {
    }
}
