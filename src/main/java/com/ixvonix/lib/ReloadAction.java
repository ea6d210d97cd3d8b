/*
 * Deferred call that, when invoked, passes the stored request and both flags to task.h.F and
 * returns Unit. The constructor always sets both flags to false.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class ReloadAction extends Lambda implements Function0 {
    public final d71 task;
    public final e71 request;
    public final boolean force;
    public final boolean silent;

    public ReloadAction(d71 d, v51.b b) {
        super(0);
        this.task = d;
        this.request = b;
        this.force = false;
        this.silent = false;
    }

    @Override
    public final Object invoke() {
        this.task.h.F(this.request, this.force, this.silent);
        return Unit.INSTANCE;
    }
}
