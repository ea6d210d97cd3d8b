package com.ixvonix.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the device's active network. */
public final class NetworkUtils {
    /** The type of {@link #getNetworkType()} when no network is connected. */
    public static final int TYPE_NONE = -1;

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether a network is connected; without a connectivity service to ask, the given answer.
     */
    public static boolean isConnected(Context context, boolean withoutService) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return withoutService;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The ConnectivityManager type of the app's connected network, or {@link #TYPE_NONE}. */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork(PrefsUtil.appContext());
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }
}
