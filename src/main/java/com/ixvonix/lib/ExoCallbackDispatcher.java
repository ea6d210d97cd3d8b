/*
 * Event callback whose constructor fixes which of two actions invoke performs. The first
 * constructor sets value 0 and stores event info, data and a code. The second sets value 1 and
 * stores the old and new positions with a reason, and invoke sends these to a
 * Player.EventListener.
 */
package com.ixvonix.lib;

import com.applovin.exoplayer2.a.b;

public final class ExoCallbackDispatcher implements com.applovin.exoplayer2.l.p.a, ConsumerHolder.EventListener2 {
    public final int value;
    public final Object first;
    public final Object second;
    public final int number;

    public ExoCallbackDispatcher(b.a eventInfo, com.applovin.exoplayer2.ab data, int code) {
        this.value = 0;
        this.first = eventInfo;
        this.second = data;
        this.number = code;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.value) {
            case 0:
                com.applovin.exoplayer2.a.a.e0((b.a) this.first, (com.applovin.exoplayer2.ab) this.second,
                        this.number, (b) obj);
                return;
            default:
                int reason = this.number;
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.first;
                Player.PositionInfo newPosition = (Player.PositionInfo) this.second;
                Player.EventListener listener = (Player.EventListener) obj;
                // Both overloads are called, the reason-only one first, so a listener that
                // overrides either form receives the discontinuity.
                listener.onPositionDiscontinuity(reason);
                listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }
    }

    public ExoCallbackDispatcher(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.value = 1;
        this.number = reason;
        this.first = oldPosition;
        this.second = newPosition;
    }
}
