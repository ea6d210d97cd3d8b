/*
 * A ConstraintLayout that reports each dispatched touch event, tagged with a fixed label, to a
 * touch detection helper before normal dispatch. It also holds a settable TouchListener, and
 * getStatus always returns 0.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class TouchTrackingLayout extends ConstraintLayout {
    public TouchListener listener;

    public final TouchListener getListener() {
        return this.listener;
    }

    protected TouchTrackingLayout() {
        super(null);
    }

    public final void setListener(TouchListener touchListener) {
        this.listener = touchListener;
    }

    public final int getStatus() {
        return 0;
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reporting comes first and does not consume the event. The return value comes from the
        // normal ViewGroup dispatch.
        DetectTouchUtils.viewOnTouch("bolts", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchListener {}
}
