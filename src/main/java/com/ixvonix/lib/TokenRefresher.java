/*
 * Sets up token refreshing for a FirebaseApp. The constructor starts a dedicated HandlerThread,
 * builds refreshHandler on that thread's looper and creates a TokenRefreshTask bound to this
 * refresher. The refresh and expiration times are volatile, so a value written on one thread is
 * seen on the others.
 */
package com.ixvonix.lib;

import android.os.HandlerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzg;

public final class TokenRefresher {
    public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");

    @VisibleForTesting
    public final zzg refreshHandler;

    @VisibleForTesting
    public final TokenRefreshTask tokenRefreshTask;

    @VisibleForTesting
    public volatile long refreshTime;

    @VisibleForTesting
    public volatile long expirationTime;

    public TokenRefresher(FirebaseApp firebaseApp) {
        logger.v("Initializing TokenRefresher");
        firebaseApp = Preconditions.checkNotNull(firebaseApp);
        // Priority 10 is the value of Process.THREAD_PRIORITY_BACKGROUND; the thread is started
        // before getLooper so a looper exists to hand to the handler.
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        handlerThread.start();
        this.refreshHandler = new zzg(handlerThread.getLooper());
        firebaseApp.a();
        this.tokenRefreshTask = new TokenRefreshTask(this, firebaseApp.b_3);
    }
}
