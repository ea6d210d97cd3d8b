package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The shared helpers of {@link CommonHelpers} under the name some screens use. An instance takes
 * the push SDK's events (AnalyticsBridge) into the app's analytics.
 */
public final class ActivityUtils extends CommonHelpers implements AnalyticsBridge.Listener {
    public ActivityUtils() {
    }

    /** Logged under the action's name; category and label go with it. */
    @Override
    public void onEvent(String category, String action, String label, Bundle bundle) {
        Bundle params = bundle == null ? new Bundle() : bundle;
        params.putString("category", category);
        params.putString("label", label);
        FirebaseAnalytics.getInstance(PrefsUtil.appContext()).logEvent(action, params);
    }

    /** A full-screen ad of the list location is loaded and may show, and a network is up. */
    public static boolean canShowFullScreenAd(Activity activity, int networkType) {
        return networkType != NetworkUtils.TYPE_NONE && AdLoader.canShowAd(activity, AdLoader.keys);
    }

    /** The "misc_prefs" string of the key, or null. */
    public static String getPrefString(Context context, String key) {
        return PrefsUtil.getString(context, key);
    }
}
