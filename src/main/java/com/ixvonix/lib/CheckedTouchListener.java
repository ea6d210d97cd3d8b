/*
 * Passes touch events to a gesture detector only while the touched view is checked, and otherwise
 * reports them as not consumed.
 */
package com.ixvonix.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedTouchListener implements View.OnTouchListener {

    public final GestureDetector detector;

    public CheckedTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast requires the listener to be attached to a Checkable view, or a
        // ClassCastException is thrown.
        if (((Checkable) view).isChecked()) {
            return this.detector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
