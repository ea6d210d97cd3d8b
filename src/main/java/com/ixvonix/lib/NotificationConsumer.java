/*
 * Consumer that passes an event listener to one of two static notification methods on a
 * rewarded-ad notifications object. The choice depends on classId, which is fixed at construction.
 * The accepted object must be an EventListener.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

public final class NotificationConsumer implements Consumer {
    /**
     * 0 selects method g; any other value selects method b.
     */
    public final int classId;
    public final RewardedAdEventListenerNotifications notifications;

    public NotificationConsumer(RewardedAdEventListenerNotifications rewardedAdEventListenerNotifications, int i) {
        this.classId = i;
        this.notifications = rewardedAdEventListenerNotifications;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                RewardedAdEventListenerNotifications.g(this.notifications, (EventListener) obj);
                return;
            default:
                RewardedAdEventListenerNotifications.b(this.notifications, (EventListener) obj);
                return;
        }
    }
}
