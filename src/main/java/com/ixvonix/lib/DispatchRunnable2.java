/*
 * Runnable that holds a kind code and two arguments, and on run forwards the arguments to one of
 * several static calls chosen by the kind.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.platform.AndroidPlatform;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Chooses the target call: 0, 1 and 2 each pick one fixed call, and any other value falls to
     * the default branch.
     */
    public final int kind;

    /**
     * Cast to the type the chosen branch expects; a mismatch throws ClassCastException when run
     * executes, not at construction.
     */
    public final Object first;

    public final Object second;

    public DispatchRunnable2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SmaatoSdkRepository.b((Consumer) first, (Exception) second);
                break;
            case 1:
                TpatSender.c((TpatSender) this.first, (String) this.second);
                break;
            case 2:
                AndroidPlatform.a((AndroidPlatform) this.first, (androidx.core.util.Consumer) this.second);
                break;
            default:
                ((io.bidmachine.analytics.tracker.a.b) null)
                        .a((io.bidmachine.analytics.tracker.a.b) this.first, (io.bidmachine.analytics.tracker.network.e) this.second);
        }
    }
}
