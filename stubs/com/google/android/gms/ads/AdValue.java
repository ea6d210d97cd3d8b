// Stand-in for Google Mobile Ads' AdValue (SDK not served): the revenue of a shown ad; none is shown here.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
