/*
 * Advances a ve5.b state on each animation repeat. It calls ve5.a with 1.0f, copies d, e and f
 * into j, k and l, steps i cyclically through array h and loads o from h. It also keeps a repeat
 * count in the owner's e.
 */
package com.ixvonix.lib;

import android.animation.Animator;

public final class CycleAnimatorListener implements Animator.AnimatorListener {
	public final ve5 owner;
	public final ve5.b state;

	public CycleAnimatorListener(ve5 owner, ve5.b state) {
		this.owner = owner;
		this.state = state;
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationCancel(Animator animator) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationEnd(Animator animator) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationRepeat(Animator animator) {
		ve5.a(this.owner, 1.0f, this.state, true);
		ve5.b bVar = this.state;
		bVar.j = bVar.d;
		bVar.k = bVar.e;
		bVar.l = bVar.f;
		// The modulo wraps i back to 0 after the last entry: with h of length 3, i runs 0, 1, 2,
		// 0.
		bVar.i = (bVar.i + 1) % bVar.h.length;
		bVar.o = bVar.h[bVar.i];
		ve5 target = this.owner;
		// When the owner's f flag is set, it is cleared and the animator is restarted with a 1332
		// ms duration. In that case this repeat is not added to e.
		if (target.f) {
			target.f = false;
			animator.cancel();
			animator.setDuration(1332L);
			animator.start();
			return;
		}
		target.e += 1.0f;
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationStart(Animator animator) {
		// Resetting e at each start makes it count only the repeats since the latest start.
		this.owner.e = 0.0f;
	}
}
