/*
 * A Runnable that captures a flag and two arguments up front and passes them to one of two static
 * helpers when run. The constructor used fixes kind: 0 for the MaxAdListener and MaxAd form, 1 for
 * the string form.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class DeferredCall implements Runnable {
    public final int kind;
    public final boolean _flag;
    public final Object _arg1;
    public final Object _arg2;

    public DeferredCall(boolean flag, MaxAdListener arg1, MaxAd arg2) {
        this.kind = 0;
        this._flag = flag;
        this._arg1 = arg1;
        this._arg2 = arg2;
    }

    public DeferredCall(String arg1, boolean flag, com.inmobi.media.c5 arg2) {
        this.kind = 1;
        this._arg1 = arg1;
        this._flag = flag;
        this._arg2 = arg2;
    }

    @Override
    public final void run() {
        // Only the two constructors set kind, so the default branch is reached exactly for kind 1.
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.utils.m.l(this._flag, (MaxAdListener) this._arg1, (MaxAd) this._arg2);
                return;
            default:
                com.inmobi.media.f2.c((String) this._arg1, this._flag, (com.inmobi.media.c5) this._arg2);
                return;
        }
    }
}
