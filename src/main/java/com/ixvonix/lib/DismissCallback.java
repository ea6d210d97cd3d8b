/*
 * Adapts a Kotlin no-argument function to the dialog's dismiss listener, so the function runs on
 * every dismiss.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallback implements BaseDialogFragment2.OnDismissListener {
    public final Function0<Unit> action;

    public DismissCallback(Function0<Unit> callback) {
        this.action = callback;
    }

    @Override
    public final void onDismiss() {
        this.action.invoke();
    }
}
