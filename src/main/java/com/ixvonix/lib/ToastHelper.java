package com.ixvonix.lib;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast made from text or a string resource, shown through the platform toast it wraps.
 * The screens reach its factory under several names; each is the same {@link Maker}.
 */
public class ToastHelper extends Toast {
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    public static final int DEFAULT_VALUE = Toast.LENGTH_SHORT;
    public static final int toastLength = Toast.LENGTH_SHORT;
    public static final int toastDuration = Toast.LENGTH_SHORT;
    public static final int taskLog = 0;
    public static final int initMarker = 0;
    public static final int state = 0;
    public static final int mode = 0;
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int $r8$clinit = 0;

    public static final Maker Companion = new Maker();
    public static final Maker INSTANCE = Companion;
    public static final Maker instance = Companion;
    public static final Maker Factory = Companion;
    public static final Maker Toaster = Companion;
    public static final Maker toastFactory = Companion;

    private final Toast toast;

    public ToastHelper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    public static ToastHelper makeText(Context context, CharSequence text, int duration) {
        return new ToastHelper(context, Toast.makeText(context, text, duration));
    }

    public static ToastHelper makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static ToastHelper makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static ToastHelper makeToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static ToastHelper showToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static ToastHelper showToast(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public static final class Maker {
        public ToastHelper makeText(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper makeText(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }

        public ToastHelper make(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper make(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }

        public ToastHelper create(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper create(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }

        public ToastHelper makeTextRes(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }

        public ToastHelper showMessage(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper fromText(Context context, CharSequence text, int duration) {
            return ToastHelper.makeText(context, text, duration);
        }

        public ToastHelper fromResource(Context context, int resId, int duration) {
            return ToastHelper.makeText(context, resId, duration);
        }
    }
}
