// Stand-in for Google Mobile Ads' OnPaidEventListener (SDK not served): the app's revenue callback; no ad shows, so
// it is never told.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
