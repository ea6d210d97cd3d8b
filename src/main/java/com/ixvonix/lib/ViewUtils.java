package com.ixvonix.lib;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Click handling that ignores repeated taps. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Runs the action on a click, except within the interval (ms) after the last one it ran for. */
    public static void setOnSingleClickListener(long interval, View view, Function1<? super View, Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClick == 0 || now - lastClick >= interval) {
                    lastClick = now;
                    action.invoke(v);
                }
            }
        });
    }
}
