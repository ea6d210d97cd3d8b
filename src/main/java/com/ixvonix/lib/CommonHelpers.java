package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The small helpers the screens share: one-entry bundles, dialog windows, Glide requests with
 * the app's defaults, checks that a context can still show something, and dp conversion. The
 * classes named after each use (BundleHelper, WindowUtils, ImageLoader, ...) extend this one.
 */
public class CommonHelpers {
    protected CommonHelpers() {
    }

    // Bundles of analytics parameters.

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value, String secondKey, String secondValue) {
        Bundle bundle = bundleOf(key, value);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    public static Bundle of(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle create(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle createBundle(String key, String value, String secondKey, String secondValue) {
        return bundleOf(key, value, secondKey, secondValue);
    }

    public static Bundle withString(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle singleStringBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle stringBundle(String key, String value) {
        return bundleOf(key, value);
    }

    public static Bundle stringBundle(String key, String value, String secondKey, String secondValue) {
        return bundleOf(key, value, secondKey, secondValue);
    }

    @SafeVarargs
    public static <T> java.util.List<T> listOf(T... elements) {
        return java.util.Arrays.asList(elements);
    }

    // Dialog windows: the given background colour (transparent when defaulted) and no title bar.
    // As in the Kotlin default-argument form, the colour comes first and the last argument is the
    // mask of defaulted arguments. The dialog's content must not be set yet.

    public static void setupWindow(int color, Window window, int mask) {
        window.setBackgroundDrawable(new ColorDrawable((mask & 1) != 0 ? 0 : color));
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setupDialogWindow(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void applyFlags(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void setFlags(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void setup(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void configure(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void configureWindow(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void applyWindowParams(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void applyDialogStyle(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    public static void styleWindow(int color, Window window, int mask) {
        setupWindow(color, window, mask);
    }

    // Glide requests.

    /** The app's request defaults: RGB_565 bitmaps, every decoded and source image disk-cached. */
    public static <T> RequestBuilder<T> applyDefaultOptions(RequestBuilder<T> request) {
        return request.format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static <T> RequestBuilder<T> applyDefaults(RequestBuilder<T> request) {
        return applyDefaultOptions(request);
    }

    public static <T> RequestBuilder<T> withDefaultOptions(RequestBuilder<T> request) {
        return applyDefaultOptions(request);
    }

    public static <T> RequestBuilder<T> configure(RequestBuilder<T> request) {
        return applyDefaultOptions(request);
    }

    public static <T> RequestBuilder<T> prepare(RequestBuilder<T> request) {
        return applyDefaultOptions(request);
    }

    /** A request for the model (a path, Uri or URL) into the view, with the app's defaults. */
    public static RequestBuilder<Drawable> loadImage(View view, Object model) {
        return applyDefaultOptions(Glide.with(view).asDrawable().load(model));
    }

    public static RequestBuilder<Drawable> load(View view, Object model) {
        return loadImage(view, model);
    }

    public static RequestBuilder<Drawable> requestFor(View view, Object model) {
        return loadImage(view, model);
    }

    // Whether a context can still show something: false once its activity is finishing or gone.

    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isAlive(Context context) {
        return isContextValid(context);
    }

    /** Whether the fragment is attached to an activity that can still show something. */
    public static boolean isAlive(Fragment fragment) {
        return fragment.isAdded() && isContextValid(fragment.getActivity());
    }

    public static boolean isValidContext(Context context) {
        return isContextValid(context);
    }

    public static boolean isContextAlive(Context context) {
        return isContextValid(context);
    }

    public static boolean isActivityValid(Context context) {
        return isContextValid(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isContextValid(context);
    }

    public static boolean isActive(Context context) {
        return isContextValid(context);
    }

    public static boolean isValid(Context context) {
        return isContextValid(context);
    }

    public static boolean isClosing(Context context) {
        return !isContextValid(context);
    }

    // Sizes.

    /** Pixels for dp by the system's display density; e.g. 8 dp at density 2.75 gives 22 px. */
    public static float dpToPx(float dp) {
        return AppUtils.INSTANCE.dpToPx(dp);
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    /** Pixels for sp by the context's font scale. */
    public static float toPixels(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Rounds half up to an int; NaN cannot be rounded and throws. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int round(float value) {
        return roundToInt(value);
    }

    public static int getSafeHeight(float value) {
        return roundToInt(value);
    }

    public static int toIntPx(float value) {
        return roundToInt(value);
    }

    /** A null context reads as not a tablet. */
    public static boolean isTablet(Context context) {
        return AppUtils3.INSTANCE.isTablet(context);
    }

    /** The activity's view model of that class, made by the default factory. */
    public static ViewModel obtainViewModel(Class<? extends ViewModel> type, FragmentActivity activity) {
        return new ViewModelProvider(activity).get(type);
    }
}
