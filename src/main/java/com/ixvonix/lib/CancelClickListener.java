package com.ixvonix.lib;

import android.content.DialogInterface;

/** A dialog's cancel button: closes the dialog and changes nothing. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
