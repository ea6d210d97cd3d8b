/*
 * Runnable that passes a stored consumer and ad response to one of two static SmaatoSdkRepository
 * methods, chosen by an integer mode fixed at construction, so the call can be run later by
 * anything that executes Runnables.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

public final class AdResponseDispatchTask implements Runnable {
    public final Consumer consumer;

    public final AdResponse response;

    public final int mode;

    @Override
    public void run() {
        // Mode 0 calls g; every other value, negatives included, falls through to i.
        switch (this.mode) {
            case 0:
                SmaatoSdkRepository.g(this.consumer, this.response);
                break;
            default:
                SmaatoSdkRepository.i(this.consumer, this.response);
                break;
        }
    }

    public AdResponseDispatchTask(Consumer consumer, AdResponse response, int n) {
        this.mode = n;
        this.consumer = consumer;
        this.response = response;
    }
}
