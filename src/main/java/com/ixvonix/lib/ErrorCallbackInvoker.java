/*
 * Callback that casts each listener it is given to EventDispatcher and reports the stored
 * TaskRequest through onError. A listener of any other type throws ClassCastException.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class ErrorCallbackInvoker implements ConsumerHolder.EventListener2 {
    public final TaskRequest target;

    public ErrorCallbackInvoker(EventDispatcher.EventListener2 eventListener, HeaderMap2 headers, TaskRequest target, IOException error, boolean flag) {
        super();
        this.target = target;
    }

    @Override  // com.ixvonix.lib.ConsumerHolder$EventListener2
    public final void invoke(Object listener) {
        TaskRequest target = this.target;
        ((EventDispatcher)listener).onError(target);
    }
}
