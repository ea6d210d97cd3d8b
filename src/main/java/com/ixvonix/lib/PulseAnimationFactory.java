/*
 * Builds five endlessly repeating 900 ms animators that dip from 1.0 to 0.3 and back; each is
 * already started and reports to a PulseUpdateListener carrying its index.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class PulseAnimationFactory extends BaseAnimationProvider {
    @Override // com.ixvonix.lib.BaseAnimationProvider
    public final ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        // The middle animator starts first and the outer two start 500 ms later, so the pulse
        // spreads outward symmetrically.
        long[] jArr = {500, 250, 0, 250, 500};
        for (int i = 0; i < 5; i++) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            ofFloat.setDuration(900);
            ofFloat.setRepeatCount(-1);
            ofFloat.setStartDelay(jArr[i]);
            ofFloat.addUpdateListener(new PulseUpdateListener(this, i));
            ofFloat.start();
            arrayList.add(ofFloat);
        }
        return arrayList;
    }
}
