/*
 * invoke casts its argument to b and passes it, together with the stored event, to the static a.q
 * when which is 0. Any other value of which sends it to a.J.
 */
package com.ixvonix.lib;

import com.applovin.exoplayer2.a.b;

public final class EventInvoker implements com.applovin.exoplayer2.l.p.a {
    public final int which;
    public final b.a event;

    public EventInvoker(b.a event, int which) {
        this.which = which;
        this.event = event;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.which) {
            case 0:
                com.applovin.exoplayer2.a.a.q(this.event, (b) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a.J(this.event, (b) obj);
                return;
        }
    }
}
