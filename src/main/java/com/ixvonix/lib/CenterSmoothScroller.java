/*
 * Smooth scroller that, once the target view is laid out, scrolls so the target's centre lands on
 * the centre of the layout's space. It works along whichever axis the layout manager scrolls. It
 * replaces LinearSmoothScroller's default edge alignment with a centring distance and a fixed 300
 * ms linear animation.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        OrientationHelper mOrientationHelper;
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        if (getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        Intrinsics.checkNotNull(layoutManager);
        // Vertical wins when both axes can scroll. If neither axis can scroll, no helper is made
        // and the action is left unchanged.
        if (layoutManager.canScrollVertically()) {
            mOrientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            mOrientationHelper = layoutManager.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(layoutManager) : null;
        }
        if (mOrientationHelper == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager2 = getLayoutManager();
        Intrinsics.checkNotNull(layoutManager2);
        int decoratedStart = mOrientationHelper.getDecoratedStart(targetView);
        int decoratedMeasurement = mOrientationHelper.getDecoratedMeasurement(targetView);
        // This is the target's centre along the axis: a decorated start of 400 and a size of 200
        // give 500.
        int i = decoratedStart + (decoratedMeasurement / 2);
        // With clipToPadding, the container centre is shifted by the start padding: padding 20 and
        // a total space of 1000 give 520. Without it, half the end coordinate is used.
        if (layoutManager2.getClipToPadding()) {
            int startAfterPadding = mOrientationHelper.getStartAfterPadding();
            decoratedMeasurement = (mOrientationHelper.getTotalSpace() / 2) + startAfterPadding;
        } else {
            decoratedMeasurement = mOrientationHelper.getEnd() / 2;
        }
        // A positive distance scrolls forward and a negative one back: 500 − 520 = −20 scrolls
        // back 20 px.
        int i2 = i - decoratedMeasurement;
        RecyclerView.LayoutManager layoutManager3 = getLayoutManager();
        Intrinsics.checkNotNull(layoutManager3);
        if (layoutManager3.canScrollVertically()) {
            // 300 is the duration in milliseconds and uses the scroller's linear interpolator.
            // Only the scrolling axis gets a non-zero distance.
            action.update(0, i2, 300, this.mLinearInterpolator);
        } else {
            action.update(i2, 0, 300, this.mLinearInterpolator);
        }
    }
}
