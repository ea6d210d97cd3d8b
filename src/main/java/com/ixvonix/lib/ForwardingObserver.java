package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Hands a {@link SingleLiveEvent}'s value to the observer only while it is pending, so each value
 * is delivered once.
 */
public final class ForwardingObserver<T> implements Observer<T> {
    private final SingleLiveEvent<T> event;
    private final Observer<? super T> observer;

    public ForwardingObserver(SingleLiveEvent<T> event, Observer<? super T> observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
