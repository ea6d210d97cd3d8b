// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (SDK not served).
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
