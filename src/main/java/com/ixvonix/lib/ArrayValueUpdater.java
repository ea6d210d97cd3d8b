/*
 * Listener for a ValueAnimator that writes each animated float into one slot of the owner's d
 * array and then calls the owner's f method.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;

public final class ArrayValueUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final ue0 owner;
	public final int index;

	public ArrayValueUpdater(ue0 owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override // android.animation.ValueAnimator.AnimatorUpdateListener
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		ue0 target = this.owner;
		// The animator must produce Float values, and index must lie inside d, or this line
		// throws.
		target.d[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
		target.f();
	}
}
