package com.ixvonix.lib;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** A purchase flow of a store failed: the store says so while it is in front. */
public final class ErrorLambda extends Lambda implements UnaryFunction {
    public final HintStoreBaseActivity owner;

    public ErrorLambda(HintStoreBaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        if (this.owner.resumed) {
            ToastHelper.instance.makeText(this.owner, R.string.toast_message_purchase_failed, 0).show();
        }
        return Unit.INSTANCE;
    }
}
