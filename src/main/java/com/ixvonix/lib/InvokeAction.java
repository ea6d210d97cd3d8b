/*
 * Deferred call that, when given an EventDispatcher, dispatches the stored event with its id and
 * time.
 */
package com.ixvonix.lib;

import com.ixvonix.lib.EventDispatcher.EventListener2;
import com.ixvonix.lib.ListenerRegistry.ConsumerAction;

public final class InvokeAction implements ConsumerAction {
    public final EventListener2 event;
    public final int id;
    public final long time;

    /**
     * The argument is cast to EventDispatcher, so any other object throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((EventDispatcher) obj).dispatchEvent(event, id, time);
    }

    public InvokeAction(EventListener2 event, int id, long time, long timeInMillis) {
        this.event = event;
        this.id = id;
        this.time = time;
    }
}
