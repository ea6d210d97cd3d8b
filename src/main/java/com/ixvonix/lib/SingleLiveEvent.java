/*
 * A MutableLiveData that marks each new value as pending and wraps every observer in a
 * ForwardingObserver tied to this event. It logs a warning, but does not refuse, when an observer
 * registers while another is already active.
 */
package com.ixvonix.lib;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static final int STATE_IDLE = 0;

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (hasActiveObservers()) {
            AppLogger.warn("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new ForwardingObserver<>(this, observer));
    }

    @Override
    @MainThread
    public void setValue(T t) {
        // The flag is set before super.setValue because LiveData delivers to active observers
        // inside that call, so wrapped observers run with the flag already true.
        this.pending.set(true);
        super.setValue(t);
    }
}
