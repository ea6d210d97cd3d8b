package com.ixvonix.lib;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's computation scheduler. */
public final class AppRxSchedulers {
    public static final Scheduler computation = Schedulers.computation();

    private AppRxSchedulers() {
    }
}
