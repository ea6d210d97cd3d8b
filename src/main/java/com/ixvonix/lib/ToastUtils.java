package com.ixvonix.lib;

import android.content.Context;

/** The toast factory under the names other screens use; each makes a {@link ToastHelper}. */
public final class ToastUtils {
    public static final int flags = 0;
    public static final int taskLog = 0;
    public static final int toastState = 0;
    public static final int defaultDuration = ToastHelper.DEFAULT_DURATION;
    public static final int duration = ToastHelper.DEFAULT_DURATION;

    public static final ToastHelper.Maker Companion = ToastHelper.Companion;
    public static final ToastHelper.Maker instance = Companion;
    public static final ToastHelper.Maker toaster = Companion;
    public static final ToastHelper.Maker toast = Companion;

    private ToastUtils() {
    }

    public static ToastHelper makeText(Context context, CharSequence text, int duration) {
        return ToastHelper.makeText(context, text, duration);
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        return ToastHelper.makeText(context, resId, duration);
    }

    public static ToastHelper makeToast(Context context, CharSequence text, int duration) {
        return ToastHelper.makeText(context, text, duration);
    }

    public static ToastHelper show(Context context, int resId, int duration) {
        return ToastHelper.makeText(context, resId, duration);
    }
}
