// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (SDK not served): the app's callback; told the ad
// inspector failed to load.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
