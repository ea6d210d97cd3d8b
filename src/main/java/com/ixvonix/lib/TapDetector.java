/*
 * GestureDetector that only records whether a single tap has completed. Its listener sets tapped
 * in onSingleTapUp, and nothing here resets it. Long press is turned off so that a finger held in
 * place can still end as a single tap.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class TapDetector extends GestureDetector {
    @NonNull
    public final TapListener listener;

    public TapDetector(@NonNull Context context) {
        this(context, new TapListener());
    }

    private TapDetector(@NonNull Context context, @NonNull TapListener listener) {
        super(context, listener);
        this.listener = listener;
        setIsLongpressEnabled(false);
    }

    public static final class TapListener extends SimpleOnGestureListener {
        public boolean tapped = false;

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            this.tapped = true;
            return super.onSingleTapUp(motionEvent);
        }
    }
}
