package com.ixvonix.lib;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.la$h;

/**
 * Chooses how touches are handled from a mode fixed at construction: mode 0 delegates, and every
 * other mode swallows the touch.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // The result of la$h.a decides whether the touch counts as consumed.
                return la$h.a(view, motionEvent);
            default:
                int i = DailyTasksAdapter.ColorizeViewHolder.ZERO_INDEX;
                // Returning true tells Android the event is consumed, so the view's own
                // onTouchEvent does not run for any mode other than 0.
                return true;
        }
    }
}
