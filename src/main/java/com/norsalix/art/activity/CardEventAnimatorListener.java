/*
 * Keeps a start-button animation looping on the card-event screen. Each start re-centres the pivot
 * of the activity's vgStart view, and each end starts the activity's startButtonAnimator again,
 * but only while vgStart is activated and the activity is resumed.
 */
package com.norsalix.art.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CardEventAnimatorListener implements Animator.AnimatorListener {
   public final CardEventActivity activity;

   public CardEventAnimatorListener(CardEventActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      // An unset vgStart throws here, naming the property; the same guard repeats before each
      // later use.
      View vgStart = this.activity.vgStart;
      if (vgStart == null) {
         Intrinsics.throwUninitializedPropertyAccessException("vgStart");
         throw null;
      }

      // If either condition is false the loop stops, and nothing in this listener restarts it.
      if (vgStart.isActivated() && this.activity.isResumed) {
         Object startButtonAnimator = this.activity.getStartButtonAnimator();
         Intrinsics.checkNotNullExpressionValue(startButtonAnimator, "<get-startButtonAnimator>(...)");
         ((ValueAnimator)startButtonAnimator).start();
      }
   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      View vgStart = this.activity.vgStart;
      if (vgStart == null) {
         Intrinsics.throwUninitializedPropertyAccessException("vgStart");
         throw null;
      }

      // The pivot goes at half the current size, so a 240 by 96 view scales around (120, 48); the
      // size is read again at each start.
      vgStart.setPivotX((float)vgStart.getWidth() / 2.0F);
      View vgStartForPivotY = this.activity.vgStart;
      if (vgStartForPivotY == null) {
         Intrinsics.throwUninitializedPropertyAccessException("vgStart");
         throw null;
      }

      vgStartForPivotY.setPivotY((float)vgStartForPivotY.getHeight() / 2.0F);
   }
}
