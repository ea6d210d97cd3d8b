/*
 * Ends a loading cycle of a SmartRefreshLayout in two runs of the same Runnable, told apart by
 * phase. The first run settles the layout's RefreshState fields directly. If A0 is Loading and v0
 * and w0 are both set, it instead moves to LoadFinish and reposts itself on y0 after delayMillis.
 * The second run gets a delay from v0.b and replays synthetic touch events. It then, after that
 * delay, picks an animator from z0 or resets at once. A shared end handler finally calls s(true)
 * when notifyFinish is set and moves LoadFinish back to None.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshAnimationTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    public final boolean notifyFinish;
    public final boolean fromLoad;
    public int phase;

    public RefreshAnimationTask(SmartRefreshLayout layout, int delayMillis, boolean notifyFinish, boolean fromLoad) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.notifyFinish = notifyFinish;
        this.fromLoad = fromLoad;
        this.phase = 0;
    }

    @Override
    public final void run() {
        // phase is 0 only on the first run; the Loading branch bumps it to 1 before reposting, so
        // the reposted run goes straight to the second half.
        if (this.phase == 0) {
            SmartRefreshLayout smartRefreshLayout = this.layout;
            RefreshState refreshState = smartRefreshLayout.A0;
            RefreshState refreshState2 = RefreshState.None;
            // When A0 is already None and only B0 still holds Loading, clearing B0 is all that
            // happens before the notifyFinish check.
            if (refreshState == refreshState2 && smartRefreshLayout.B0 == RefreshState.Loading) {
                smartRefreshLayout.B0 = refreshState2;
            } else {
                // S0 is zeroed before being cancelled because the end listener below ignores any
                // animator whose duration is 0.
                ValueAnimator valueAnimator2 = smartRefreshLayout.S0;
                if (valueAnimator2 != null && (refreshState.e || refreshState == RefreshState.LoadReleased) && refreshState.c) {
                    valueAnimator2.setDuration(0L);
                    this.layout.S0.cancel();
                    this.layout.S0 = null;
                    if (this.layout.z0.a(0) == null) {
                        this.layout.q(refreshState2);
                    } else {
                        this.layout.q(RefreshState.PullUpCanceled);
                    }
                } else if (refreshState == RefreshState.Loading) {
                    SmartRefreshLayout smartRefreshLayout2 = this.layout;
                    // The second run calls methods on v0 and w0, so the repost happens only when
                    // both are set; otherwise control falls through to the notifyFinish check.
                    if (smartRefreshLayout2.v0 != null && smartRefreshLayout2.w0 != null) {
                        int i = this.phase + 1;
                        this.phase = i;
                        // Returning here skips the notifyFinish check below, so for this path
                        // s(true) comes only from the end listener in the second run.
                        smartRefreshLayout2.y0.postDelayed(this, this.delayMillis);
                        this.layout.q(RefreshState.LoadFinish);
                        return;
                    }
                }
            }
            // Every first-run path except the repost ends here, and s(true) is called only when
            // notifyFinish is set.
            if (this.notifyFinish) {
                this.layout.s(true);
                return;
            }
            return;
        }
        SmartRefreshLayout smartRefreshLayout3 = this.layout;
        // When v0.b returns Integer.MAX_VALUE, the second run does nothing at all: no touch
        // replay, no animation and no s(true). A smaller value is used below as the post delay.
        int baseDuration = smartRefreshLayout3.v0.b(smartRefreshLayout3, this.fromLoad);
        if (baseDuration < Integer.MAX_VALUE) {
            // offset is c itself unless notifyFinish, I, a negative c and w0.a() all hold; then it
            // is c minus max(c, -l0). For example, c = -300 with l0 = 200 gives -300 - (-200) =
            // -100, while c = -150 gives -150 - (-150) = 0.
            boolean shouldDamp = this.notifyFinish && this.layout.I && this.layout.c < 0 && this.layout.w0.a();
            SmartRefreshLayout smartRefreshLayout4 = this.layout;
            final int offset = smartRefreshLayout4.c - (shouldDamp ? Math.max(smartRefreshLayout4.c, -smartRefreshLayout4.l0) : 0);
            if (this.layout.o || this.layout.f0) {
                long currentTimeMillis = System.currentTimeMillis();
                SmartRefreshLayout smartRefreshLayout5 = this.layout;
                // With o set, j is set from l, e becomes c - offset and o is cleared. An
                // ACTION_DOWN at y = l + touchOffset + 2*b and an ACTION_MOVE at y = l +
                // touchOffset are then dispatched, both with the same timestamp. For example, l =
                // 500, b = 8 and touchOffset 0 give 516, then 500.
                if (smartRefreshLayout5.o) {
                    float f = smartRefreshLayout5.l;
                    smartRefreshLayout5.j = f;
                    smartRefreshLayout5.e = smartRefreshLayout5.c - offset;
                    smartRefreshLayout5.o = false;
                    int touchOffset = smartRefreshLayout5.H ? offset : 0;
                    SmartRefreshLayout.d(smartRefreshLayout5, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, smartRefreshLayout5.k, f + touchOffset + (smartRefreshLayout5.b * 2), 0));
                    SmartRefreshLayout smartRefreshLayout6 = this.layout;
                    SmartRefreshLayout.e(smartRefreshLayout6, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, smartRefreshLayout6.k, smartRefreshLayout6.l + touchOffset, 0));
                }
                SmartRefreshLayout smartRefreshLayout7 = this.layout;
                // With f0 set, e0 is zeroed before an ACTION_UP at (k, l) is dispatched, and only
                // afterwards are f0 and e cleared.
                if (smartRefreshLayout7.f0) {
                    smartRefreshLayout7.e0 = 0;
                    SmartRefreshLayout.f(smartRefreshLayout7, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, smartRefreshLayout7.k, smartRefreshLayout7.l, 0));
                    SmartRefreshLayout smartRefreshLayout8 = this.layout;
                    smartRefreshLayout8.f0 = false;
                    smartRefreshLayout8.e = 0;
                }
            }
            // The delay is baseDuration only when c is negative at posting time; otherwise the
            // task is posted with zero delay.
            this.layout.y0.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ContentUpdateListener updateListener = null;
                    // A ContentUpdateListener is requested from w0.e only when O is set and offset
                    // is negative. If one is returned, it is driven once with an unstarted 0-to-0
                    // ValueAnimator.
                    if (RefreshAnimationTask.this.layout.O && offset < 0) {
                        updateListener = RefreshAnimationTask.this.layout.w0.e(RefreshAnimationTask.this.layout.c);
                        if (updateListener != null) {
                            updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                        }
                    }
                    AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                        public final void onAnimationEnd(Animator animator) {
                            // Animators cancelled with a zero duration, as S0 is, are ignored
                            // here. A null animator, passed when no animator was chosen, runs the
                            // full end logic.
                            if (animator != null && animator.getDuration() == 0) {
                                return;
                            }
                            RefreshAnimationTask.this.layout.G0 = false;
                            if (RefreshAnimationTask.this.notifyFinish) {
                                RefreshAnimationTask.this.layout.s(true);
                            }
                            // Only a layout still in LoadFinish is moved to None, so a state set
                            // in the meantime is kept.
                            if (RefreshAnimationTask.this.layout.A0 == RefreshState.LoadFinish) {
                                RefreshAnimationTask.this.layout.q(RefreshState.None);
                            }
                        }
                    };
                    Animator reboundAnimator;
                    // When c is positive, the animator is z0.a(0). A listener from w0.e, or a c of
                    // exactly 0, resets through z0.b and z0.d with no animator. Without both
                    // notifyFinish and I, it is z0.a(0) again. Otherwise a c below -l0 animates to
                    // -l0 and anything else sets None. For example, l0 = 200 with c = -300 gives
                    // z0.a(-200), while c = -100 gives q(None).
                    if (RefreshAnimationTask.this.layout.c > 0) {
                        reboundAnimator = RefreshAnimationTask.this.layout.z0.a(0);
                    } else if (updateListener != null || RefreshAnimationTask.this.layout.c == 0) {
                        if (RefreshAnimationTask.this.layout.S0 != null) {
                            RefreshAnimationTask.this.layout.S0.setDuration(0L);
                            RefreshAnimationTask.this.layout.S0.cancel();
                            RefreshAnimationTask.this.layout.S0 = null;
                        }
                        RefreshAnimationTask.this.layout.z0.b(0, false);
                        RefreshAnimationTask.this.layout.z0.d(RefreshState.None);
                        reboundAnimator = null;
                    } else if (!RefreshAnimationTask.this.notifyFinish || !RefreshAnimationTask.this.layout.I) {
                        reboundAnimator = RefreshAnimationTask.this.layout.z0.a(0);
                    } else if (RefreshAnimationTask.this.layout.c < (-RefreshAnimationTask.this.layout.l0)) {
                        reboundAnimator = RefreshAnimationTask.this.layout.z0.a(-RefreshAnimationTask.this.layout.l0);
                    } else {
                        RefreshAnimationTask.this.layout.q(RefreshState.None);
                        reboundAnimator = null;
                    }
                    // The end logic runs either when the chosen animator ends, or immediately with
                    // null when no animator was chosen.
                    if (reboundAnimator != null) {
                        reboundAnimator.addListener(listener);
                    } else {
                        listener.onAnimationEnd(null);
                    }
                }
            }, this.layout.c < 0 ? baseDuration : 0L);
        }
    }
}
