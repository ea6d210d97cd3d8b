package com.ixvonix.lib;

import com.norsalix.art.activity.CrashListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A screen's one-argument action, picked by caseIndex: 8 is the crash list's back button, which
 * closes the list.
 */
public final class ActionCallback extends Lambda implements Function1 {
    public final Object owner;
    public final int caseIndex;

    public ActionCallback(Object owner, int caseIndex) {
        super(1);
        this.owner = owner;
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 8:
                ((CrashListActivity) this.owner).finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
