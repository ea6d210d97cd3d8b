package com.ixvonix.lib;

import android.view.View;

/**
 * button click listener which simply dismiss the dialog
 */
public final class DismissClickListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public DismissClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any click on the bound view closes the dialog and does nothing else.
        dialog.dismiss();
    }
}
