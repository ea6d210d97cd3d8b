package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/** Files, inflated views and the string sets of {@link PrefsUtil}. */
public final class FileUtils extends PrefsUtil {
    /** The folder, under the app's external files, of the greeting cards made for sharing. */
    public static final String DIR_SHARE_CARD = "share_card";

    private FileUtils() {
    }

    /** Whether a file is at the path; an empty path has none. */
    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isExists(String path) {
        return fileExists(path);
    }

    /** The path of the folder under the app's external files, or its internal files when external storage is unavailable. */
    public static String getExternalDirPath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath() + "/" + dirName;
    }

    /** Inflates the layout; the expression names the call in the error when nothing is inflated. */
    public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attach, String expression) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attach);
        Intrinsics.checkNotNullExpressionValue(view, expression);
        return view;
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attach, String expression) {
        return inflateView(context, layoutId, parent, attach, expression);
    }

    public static StringBuilder appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third);
    }

    public static Set<String> getStringSetPref(SharedPreferences prefs, String key) {
        return getStringSet(prefs, key);
    }

    public static Set<String> getStringSetPref(Context context, String key) {
        return getStringSet(context, key);
    }

    public static void setStringSetPref(Context context, String key, Collection<String> values) {
        putStringSet(context, key, values);
    }
}
