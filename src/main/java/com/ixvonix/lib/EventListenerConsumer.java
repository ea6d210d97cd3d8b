/*
 * Consumer that passes each EventListener, together with the stored notifications object, to one
 * of two static helpers: kind 0 calls a, and any other kind calls j.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

public final class EventListenerConsumer implements Consumer {
    public final int kind;
    public final EventListenerNotifications notifications;

    public EventListenerConsumer(EventListenerNotifications obj, int kind) {
        this.kind = kind;

        this.notifications = obj;
    }

    /**
     * The argument must be an EventListener; any other type throws ClassCastException before a
     * helper is called.
     */
    public void accept(Object arg) {
        switch (kind) {
            case 0: {
                EventListener it = (EventListener) arg;
                EventListenerNotifications.a(notifications, it);
                return;
            }
            default: {
                EventListener it = (EventListener) arg;
                EventListenerNotifications.j(notifications, it);
                return;
            }
        }
    }
}
