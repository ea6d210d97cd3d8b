package com.ixvonix.lib;

import android.content.Context;

/** The toast factory under its compat name; it makes a {@link ToastHelper}. */
public final class ToastCompat {
    private ToastCompat() {
    }

    public static ToastHelper makeText(Context context, CharSequence text, int duration) {
        return ToastHelper.makeText(context, text, duration);
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        return ToastHelper.makeText(context, resId, duration);
    }
}
