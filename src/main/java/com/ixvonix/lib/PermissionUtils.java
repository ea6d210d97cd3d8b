package com.ixvonix.lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The storage permissions saving pictures and videos needs, and whether they are granted. As
 * the manifest declares them, writing needs a permission up to Android 9 and reading up to
 * Android 12; later versions need none.
 */
public final class PermissionUtils {
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[0];
    public static final String[] REQUIRED_PERMISSIONS = STORAGE_PERMISSIONS;

    private PermissionUtils() {
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
