package com.ixvonix.lib;

public final class DismissCallback implements DismissibleDialog.OnDismissListener {
    public final ad1<r05> action;

    public DismissCallback(ad1<r05> callback) {
        this.action = callback;
    }

    @Override
    public final void onDismiss() {
        this.action.invoke();
    }
}
