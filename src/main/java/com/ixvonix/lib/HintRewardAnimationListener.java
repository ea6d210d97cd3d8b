/*
 * Chains the hint reward animations: when the first view animation ends, it loads a scale-out
 * animation, arranges for scaleAnimator to start when that ends, and schedules it on the popup's
 * container a second later.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class HintRewardAnimationListener implements Animation.AnimationListener {
    public final Activity activity;
    public final CheckInPopup hintHolder;
    public final ValueAnimator scaleAnimator;

    public HintRewardAnimationListener(Activity activity, CheckInPopup checkin, ValueAnimator scaleAnimator) {
        this.activity = activity;
        this.hintHolder = checkin;
        this.scaleAnimator = scaleAnimator;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation scaleOutAnim = AnimationUtils.loadAnimation(this.activity, R.anim.hint_reward_scale_out);
        // Fixes the scale-out length at 1000 ms whatever the resource declares.
        scaleOutAnim.setDuration(1000L);
        // ValueAnimatorStarter starts scaleAnimator only when the scale-out ends, so the two never
        // overlap.
        scaleOutAnim.setAnimationListener(new ValueAnimatorStarter(this.scaleAnimator));
        CheckInPopup hintHolder4 = this.hintHolder;
        View clContainer = hintHolder4.clContainer;
        if (clContainer != null) {
            // The work is delayed 1000 ms and then handed to ForwardingRunnable2 with code 25, the
            // popup and the loaded animation.
            clContainer.postDelayed(new ForwardingRunnable2(25, hintHolder4, scaleOutAnim), 1000L);
        } else {
            // clContainer is a late-set property; if it was never assigned, this throws
            // UninitializedPropertyAccessException naming it, so the throw below is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
