package com.ixvonix.lib;

/**
 * The developer screen's network error dialog: either button only closes the dialog, since no
 * load stands behind it to retry.
 */
public final class NetworkErrorClickHandler implements NetworkErrorDialog.NetworkErrorListener {
    public final NetworkErrorDialog dialog;

    public NetworkErrorClickHandler(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onTryAgain() {
        dialog.dismissAllowingStateLoss();
    }
}
