/*
 * Breadcrumb provider that registers nothing: it ignores the listener and only writes a debug
 * message, when the tag is loggable at level 3 (DEBUG), saying that no handler could be
 * registered.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.annotation.Nullable;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbProvider {
    @Override
    public final void registerHandler(@Nullable BreadcrumbListener listener) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
