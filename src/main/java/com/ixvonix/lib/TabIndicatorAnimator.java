/*
 * Moves a tab indicator drawable between two tab views as fraction f goes from 0 to 1, easing its
 * left and right edges at different rates so the indicator stretches and then shrinks.
 */
package com.ixvonix.lib;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, @NonNull Drawable drawable) {
        RectF startRect = com.google.android.material.tabs.a.a(tabLayout, view);
        RectF endRect = com.google.android.material.tabs.a.a(tabLayout, view2);
        float leftFraction;
        float rightFraction;
        // Moving right: the leading (right) edge moves first; moving left: the left edge leads.
        if (startRect.left < endRect.left) {
            double d = (double) f;
            // 1 - cos(pi f / 2) starts slowly and sin(pi f / 2) starts fast; at f = 0.5 they give
            // about 0.293 and 0.707, and both reach 1 at f = 1.
            leftFraction = (float) (1.0d - Math.cos((Math.PI * d) / 2.0d));
            rightFraction = (float) Math.sin((d * 3.141592653589793d) / 2.0d);
        } else {
            double d2 = (double) f;
            leftFraction = (float) Math.sin((d2 * 3.141592653589793d) / 2.0d);
            rightFraction = (float) (1.0d - Math.cos((d2 * 3.141592653589793d) / 2.0d));
        }
        int startLeft = (int) startRect.left;
        int endLeft = (int) endRect.left;
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        // Each edge interpolates between its truncated start and end positions: moving right with
        // start left 0, end left 100 and f = 0.5 gives left = round(0.293 * 100) + 0 = 29.
        int left = Math.round(leftFraction * (endLeft - startLeft)) + startLeft;
        // Only left and right change, while top and bottom keep the drawable's current bounds.
        int top = drawable.getBounds().top;
        int startRight = (int) startRect.right;
        drawable.setBounds(left, top, Math.round(rightFraction * ((int) endRect.right - startRight)) + startRight, drawable.getBounds().bottom);
    }

}
